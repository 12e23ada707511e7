// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search.geocode): result of a forward geocode (address to
// coordinates). The app never asks for one, so the stand-in GeoCoder never makes one.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
