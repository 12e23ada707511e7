/*
 * Reuses the time and value row shape as a separate type for sales tables.
 */
package ec.mrjtools.been.query;

/**
 * 数据查询：销售表格的一行
 */
public class SalesTableResp extends PassengerFlowTableResp {

    public SalesTableResp(String time, String value) {
        super(time, value);
    }
}
