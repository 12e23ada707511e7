package ec.mrjtools.been;

/**
 * 事件趋势（eventAnalysis/trendAnalysis），整体转成 JSON 交给图表页
 */
public class EventList extends SalesTrend {
}
