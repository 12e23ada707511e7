package ec.mrjtools.been.query;

/**
 * 数据查询：销售
 */
public class SalesQueryDataResp extends PassengerFlowQueryDataResp {
}
