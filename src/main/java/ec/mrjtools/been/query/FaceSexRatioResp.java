package ec.mrjtools.been.query;

/**
 * 数据查询：性别占比的一项
 */
public class FaceSexRatioResp extends FaceAgeRatioResp {
}
