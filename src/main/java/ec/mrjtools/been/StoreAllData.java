/*
 * Pairs a CustomerGroup with a DoPondResp in one Serializable holder; Java serialization of it
 * succeeds only when each non-null field refers to an object that is itself serializable.
 */
package ec.mrjtools.been;

import ec.mrjtools.been.store.DoPondResp;

import java.io.Serializable;

public class StoreAllData implements Serializable{

    private CustomerGroup customerGroup;
    private DoPondResp doPondResp;

    public CustomerGroup getCustomerGroup() {
        return customerGroup;
    }

    public void setCustomerGroup(CustomerGroup customerGroup) {
        this.customerGroup = customerGroup;
    }

    public void setDoPondResp(DoPondResp doPondResp) {
        this.doPondResp = doPondResp;
    }

    public DoPondResp getDoPondResp() {
        return doPondResp;
    }
}
