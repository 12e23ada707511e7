package ec.mrjtools.been.area;

/**
 * 门店排名（instanceRanking/storeRanking）的一项
 */
public class StoreRankResp extends AreaKpiResp {
}
