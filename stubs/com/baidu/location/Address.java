// Stand-in for the Baidu location SDK (com.baidu.location): the address part of a BDLocation.
package com.baidu.location;

public class Address {

    public final String address;

    Address(String address) {
        this.address = address;
    }
}
