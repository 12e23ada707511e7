package ec.mrjtools.been.query;

/**
 * 数据查询：人脸折线图数据
 */
public class FaceEchrtsResp extends PassengerFlowQueryDataResp {
}
