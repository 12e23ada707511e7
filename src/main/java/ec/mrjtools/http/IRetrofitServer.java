package ec.mrjtools.http;

import ec.mrjtools.been.AppraiseModel;
import ec.mrjtools.been.ChannelList;
import ec.mrjtools.been.Customer;
import ec.mrjtools.been.CustomerGroup;
import ec.mrjtools.been.CustomerTag;
import ec.mrjtools.been.EmloyessList;
import ec.mrjtools.been.EmployeesDetail;
import ec.mrjtools.been.EnDeviceList;
import ec.mrjtools.been.EntityDetail;
import ec.mrjtools.been.EntityList;
import ec.mrjtools.been.EntityOi;
import ec.mrjtools.been.EventData;
import ec.mrjtools.been.EventList;
import ec.mrjtools.been.FaceCustomerInfo;
import ec.mrjtools.been.FaceJpushData;
import ec.mrjtools.been.FilterResp;
import ec.mrjtools.been.FittingRoom;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.InstanceList;
import ec.mrjtools.been.LastConSumer;
import ec.mrjtools.been.MLocale;
import ec.mrjtools.been.MessageType;
import ec.mrjtools.been.Monitoring;
import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.been.PresetList;
import ec.mrjtools.been.Remark;
import ec.mrjtools.been.ReplyList;
import ec.mrjtools.been.SalesTrend;
import ec.mrjtools.been.SettingInfo;
import ec.mrjtools.been.SpotInstance;
import ec.mrjtools.been.SpotList;
import ec.mrjtools.been.SpotPlanDetail;
import ec.mrjtools.been.SpotPlanList;
import ec.mrjtools.been.SpotPlanReprot;
import ec.mrjtools.been.StaffList;
import ec.mrjtools.been.StaffResp;
import ec.mrjtools.been.StoreLableResp;
import ec.mrjtools.been.StoreRecord;
import ec.mrjtools.been.TargetData;
import ec.mrjtools.been.TryUser;
import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.been.VisitShopItem;
import ec.mrjtools.been.area.AreaKpiResp;
import ec.mrjtools.been.area.FunnelResp;
import ec.mrjtools.been.area.SalesResp;
import ec.mrjtools.been.area.StoreRankResp;
import ec.mrjtools.been.device.DeviceDetailResp;
import ec.mrjtools.been.device.DeviceGetHeightResp;
import ec.mrjtools.been.device.DeviceImageResp;
import ec.mrjtools.been.device.DeviceListResp;
import ec.mrjtools.been.device.DeviceNetConfigResp;
import ec.mrjtools.been.device.DeviceParameResp;
import ec.mrjtools.been.device.DeviceUnbindListResp;
import ec.mrjtools.been.face.InStoreResp;
import ec.mrjtools.been.face.InStoreTypeNumResp;
import ec.mrjtools.been.face.LableResp;
import ec.mrjtools.been.login.LoginCheck;
import ec.mrjtools.been.login.RegistResp;
import ec.mrjtools.been.query.FaceQueryDataResp;
import ec.mrjtools.been.query.PassengerFlowQueryDataResp;
import ec.mrjtools.been.query.SalesQueryDataResp;
import ec.mrjtools.been.site.SiteStoreAddressResp;
import ec.mrjtools.been.store.DoPondResp;
import ec.mrjtools.been.task.GetSpotTaskDetailResp;
import ec.mrjtools.been.task.SpotCheckReportResp;
import ec.mrjtools.been.task.UnprocessedListResp;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 加@FormUrlEncoded自动将Content - type设置为application / x-www-form-urlencoded，注解。
 *
 * @Multipart为上传文件的请求。
 *
 */
public interface IRetrofitServer {

    /**
     * @return 门店粒度的KPI指标列表
     */
    @POST("instanceRanking/storeRanking")
    Call<HttpBaseBean<List<StoreRankResp>>> getStoreRankList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 登陆
     *
     * @param loginCmd
     * @return
     */
    @POST("login")
    Call<HttpBaseBean<String>> login(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * 区域管理的销售额、年同比、月同比
     *
     * @param loginCmd
     * @return
     */
    @POST("salesAnalysis/salesShow")
    Call<HttpBaseBean<SalesResp>> getSalesList(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * 杜邦分析：posts the parameter map to salesAnalysis/duPontAnalysis and parses the reply's payload
     * as DoPondResp. The argument is named loginCmd like in its neighbours, but it is only the
     * JSON body map for this request, not a login command. An empty map is still serialized and
     * sent as the body.
     */
    @POST("salesAnalysis/duPontAnalysis")
    Call<HttpBaseBean<DoPondResp>> getDuPontList(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * @return 区域管理人流量KPI指标列表
     */
    @POST("instanceRanking/regionRanking")
    Call<HttpBaseBean<List<AreaKpiResp>>> getAreaKpiList(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * @return 获取销售趋势图
     */
    @POST("salesAnalysis/salesTrend")
    Call<HttpBaseBean<SalesTrend>> getSalesTrend(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * 漏斗图
     *
     * @param loginCmd
     * @return
     */
    @POST("passengerFlowAnalysis/salesFunnel")
    Call<HttpBaseBean<FunnelResp>> getFunnelList(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * 注册
     */
    @POST("register")
    Call<HttpBaseBean<String>> regist(@Body ConcurrentHashMap<String, Object> registCmd);

    /**
     * 客流趋势
     *
     * @param loginCmd
     * @return
     */
    @POST("passengerFlowAnalysis/passengTrend")
    Call<HttpBaseBean<SalesTrend>> getPassengTrend(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * @return 登陆校验
     */
    @POST("login/check")
    Call<HttpBaseBean<LoginCheck>> getloginCheck();

    /**
     * 流量分析
     *
     * @param loginCmd
     * @return
     */
    @POST("passengerFlowAnalysis/passengShow")
    Call<HttpBaseBean<Customer>> getCustomerList(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * @return 员工列表
     */
    @POST("staff/list")
    Call<HttpBaseBean<EmloyessList>> getEmployessList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 重置密码
     */
    @POST("staff/update")
    Call<HttpBaseBean<Object>> resetPwd(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 触发事件对比
     */
    @POST("eventAnalysis/getEvent")
    Call<HttpBaseBean<List<EventData>>> getEventData(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 触发事件结果
     */
    @POST("eventAnalysis/trendAnalysis")
    Call<HttpBaseBean<EventList>> getEventDataList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 客群分析
     */
    @POST("face/data/analyse/customerGroupAnalyse")
    Call<HttpBaseBean<CustomerGroup>> getCustomerGroupList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 人脸数据查询
     */
    @POST("face/data/analyse/customerGroupAnalyse")
    Call<HttpBaseBean<FaceQueryDataResp>> queryFace(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 销售数据查询
     */
    @POST("sales/selectData")
    Call<HttpBaseBean<SalesQueryDataResp>> querySales(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 客流数据查询
     */
    @POST("passengerFlow/selectData")
    Call<HttpBaseBean<PassengerFlowQueryDataResp>> queryPassengerFlow(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 获取根据填写的距离和经纬度获取到的门店列表
     */
    @POST("patrol/shop/nearby/instance")
    Call<HttpBaseBean<List<SiteStoreAddressResp>>> getSiteStoreList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取员工详情信息
     *
     * @param loginCmd
     * @return
     */
    @POST("staff/detail/info")
    Call<HttpBaseBean<StaffResp>> staffInfo(@Body ConcurrentHashMap<String, Object> loginCmd);

    /**
     * @return 发送短信
     */
    @POST("captcha/sms")
    Call<HttpBaseBean<String>> smsCodeSend(@Body ConcurrentHashMap<String, Object> json);

    /**
     * @return 校验验证码
     */
    @FormUrlEncoded
    @POST("captcha/sms/check")
    Call<RegistResp> smsCodeVerify(@FieldMap ConcurrentHashMap<String, Object> json);

    /**
     * @return 获取巡店门店列表
     */
    @POST("patrol/shop/instance/list")
    Call<HttpBaseBean<List<InstanceList>>> getSpotInstanceList();

    /**
     * @return 获取点位列表
     */
    @POST("patrol/spot/list")
    Call<HttpBaseBean<List<SpotList>>> getSpotList();

    /**
     * @return 获取门店点位列表
     */
    @POST("patrol/spot/instance/list")
    Call<HttpBaseBean<List<SpotInstance>>> getSpotInstance(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取点位巡店任务列表
     */
    @POST("patrol/spot/task/list")
    Call<HttpBaseBean<UnprocessedListResp>> getSpotTaskList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取点位巡店任务详情
     */
    @POST("patrol/spot/task/details")
    Call<HttpBaseBean<GetSpotTaskDetailResp>> getSpotTaskDetail(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 提交点位巡店任务报告
     */
    @POST("patrol/spot/task/submit")
    Call<HttpBaseBean<Object>> commitSpotTaskRepot(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 点位巡店，巡店类型列表
     */
    @POST("patrol/spot/type/list")
    Call<HttpBaseBean<List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean>>> getPatrolList();

    /**
     * 获取已完成的点位任务列表
     */
    @POST("patrol/spot/task/query")
    Call<HttpBaseBean<UnprocessedListResp>> getSpotTaskRepotList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取点位巡店任务汇报数据
     */
    @POST("patrol/spot/task/presentation")
    Call<HttpBaseBean<SpotCheckReportResp>> getSpotTaskRepot(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取巡店人列表
     */
    @POST("patrol/shop/mobile/list")
    Call<HttpBaseBean<List<StaffList.StaffBean>>> getMobileList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 添加点位巡店计划
     */
    @POST("patrol/spot/plan/add")
    Call<HttpBaseBean<Object>> addSpotCheckPan(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取点位巡店计划列表
     */
    @POST("patrol/spot/plan/list")
    Call<HttpBaseBean<SpotPlanList>> getSpotPlanList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取点位巡店计划详情
     */
    @POST("patrol/spot/plan/details")
    Call<HttpBaseBean<SpotPlanDetail>> getSpotPlanDetail(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 修改点位巡店计划
     */
    @POST("patrol/spot/plan/update")
    Call<HttpBaseBean<Object>> updateSpotCheckPan(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取时间段内点位巡店报告
     */
    @POST("patrol/spot/plan/presentation")
    Call<HttpBaseBean<List<SpotPlanReprot>>> getSpotPlanReprot(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取巡店列表
     */
    @POST("patrol/shop/list")
    Call<HttpBaseBean<VisitShopItem>> getVisitShopItem(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取巡店报告详情
     */
    @POST("patrol/shop/report/details")
    Call<HttpBaseBean<VisitShopDetail>> getVisitShopDetail(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取评估项列表
     */
    @POST("patrol/shop/term/list")
    Call<HttpBaseBean<VisitShopDetail>> getEvaluationList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 提交现场评估打分
     */
    @POST("patrol/shop/scene/evaluation")
    Call<HttpBaseBean<Object>> evaluationScore(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取门店截图
     */
    @POST("patrol/shop/instance/screenshot")
    Call<HttpBaseBean<String>> getSpotInstancePic(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 提交巡店任务
     */
    @POST("patrol/shop/processing/tasks")
    Call<HttpBaseBean<Object>> doPatrolShopTask(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 提交巡店任务子评论
     */
    @POST("patrol/shop/add/subresponse")
    Call<HttpBaseBean<Object>> dosubresponse(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 完成巡店任务
     */
    @POST("patrol/shop/complete/tasks")
    Call<HttpBaseBean<Object>> finishShopTask(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取巡店报告里的回复的子评论
     */
    @POST("patrol/shop/reply/list")
    Call<HttpBaseBean<List<ReplyList>>> getReplyList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取巡店评估模板列表
     */
    @POST("patrol/shop/template/list")
    Call<HttpBaseBean<List<AppraiseModel>>> getAppraiseModelList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 提交远程评估结果
     */
    @POST("patrol/shop/remotely/evaluation")
    Call<HttpBaseBean<Object>> commitEvaluation(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取设备参数
     */
    @POST("device/param/base")
    Call<HttpBaseBean<DeviceParameResp>> getDeviceparame(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 保存设备参数
     */
    @POST("device/param/base/setting")
    Call<HttpBaseBean<String>> setDeviceparame(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取设备高度
     */
    @POST("device/param/base/height")
    Call<HttpBaseBean<List<DeviceGetHeightResp>>> getDeviceHeight(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 设置设备高度
     */
    @POST("device/param/base/setting/height")
    Call<HttpBaseBean<String>> setDeviceHeight(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取设备图片
     */
    @POST("device/param/base/setting/image")
    Call<HttpBaseBean<DeviceImageResp>> getDeviceImage(@Body ConcurrentHashMap<String, Object> json);


    /**
     * 获取门店已接待列表
     *
     * @param json
     * @return
     */
    @POST("guest/manager/list")
    Call<HttpBaseBean<InStoreResp>> getStoreCustomerList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取门店各类客户数量
     *
     * @param json
     * @return
     */
    @POST("guest/manager/list/num")
    Call<HttpBaseBean<InStoreTypeNumResp>> getStoreCustomerNumList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 点击接待，开始接待
     *
     * @return
     */
    @POST("member/remind/reception")
    Call<HttpBaseBean<Object>> reception(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 更新门店客户分类
     *
     * @param json
     * @return
     */
    @POST("guest/manager/update/type")
    Call<HttpBaseBean<Object>> updateType(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取此次到访的接待记录
     *
     * @param json
     * @return
     */
    @POST("guest/manager/visit/record")
    Call<HttpBaseBean<InStoreResp>> getStoreDetectionList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 编辑人脸客户信息：posts the map to face/info/edit. Because the type argument is Object, any payload
     * in the reply is left untyped, so callers can act only on the HttpBaseBean wrapper, not on a
     * parsed result bean.
     */
    @POST("face/info/edit")
    Call<HttpBaseBean<Object>> edidCustomerInfo(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取所有的门店标签
     *
     * @return
     */
    @POST("tag/list")
    Call<HttpBaseBean<List<StoreLableResp>>> storeLableList();

    /**
     * 门店标签的新增
     *
     * @return
     */
    @POST("face/tag/add")
    Call<HttpBaseBean<Object>> addTag(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 门店客户标签的绑定
     *
     * @return
     */
    @POST("face/tag/guest/bind")
    Call<HttpBaseBean<Object>> bindCustomerTag(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 门店客户标签的获取
     *
     * @return
     */
    @POST("face/tag/merchant/guest/get")
    Call<HttpBaseBean<List<CustomerTag>>> getCustomerTag(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取门店客户备注信息
     *
     * @return
     */
    @POST("guest/manager/remark/get")
    Call<HttpBaseBean<List<Remark>>> getRemark(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取当前门店的所有标签
     *
     * @return
     */
    @POST("face/tag/merchant/get")
    Call<HttpBaseBean<List<LableResp>>> getStoreAllLableList();

    /**
     * 添加备注信息
     *
     * @return
     */
    @POST("guest/manager/remark/add")
    Call<HttpBaseBean<Object>> addRemark(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取指定人的基本信息
     *
     * @return
     */
    @POST("face/info/app")
    Call<HttpBaseBean<FaceCustomerInfo>> getFaceCustomerInfo(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取所有的机构
     *
     * @return
     */
    @POST("organization/list")
    Call<HttpBaseBean<List<OrganizationResp>>> organizationList();

    /**
     * 门店详情信息
     *
     * @param json
     * @return
     */
    @POST("instance/detail")
    Call<HttpBaseBean<EntityDetail>> getEntityDetail(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 门店-可选设备列表信息
     *
     * @param json
     * @return
     */
    @POST("instance/device/allow")
    Call<HttpBaseBean<DeviceUnbindListResp>> unBindDeviceList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 门店-绑定设备列表
     *
     * @param json
     * @return
     */
    @POST("instance/device/list")
    Call<HttpBaseBean<EnDeviceList>> getEntityDeivece(@Body ConcurrentHashMap<String, Object> json);


    /**
     * 门店-解绑设备
     *
     * @param json
     * @return
     */
    @POST("instance/device/delete")
    Call<HttpBaseBean<Object>> unBindDevice(@Body ConcurrentHashMap<String, Object> json);


    /**
     * 删除店铺
     *
     * @param json
     * @return
     */
    @POST("instance/delete")
    Call<HttpBaseBean<Object>> deteleEntity(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取员工详情
     *
     * @param json
     * @return
     */
    @POST("staff/detail/info")
    Call<HttpBaseBean<EmployeesDetail>> getEmployeesDetail(@Body ConcurrentHashMap<String, Object> json);


    /**
     * 用户点击添加员工
     *
     * @param json
     * @return
     */
    @POST("instance/staff/add")
    Call<HttpBaseBean<Object>> AddEmployess(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 移除店铺员工
     *
     * @param json
     * @return
     */
    @POST("instance/staff/remove")
    Call<HttpBaseBean<Object>> removeEmployees(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 添加设备
     *
     * @param json
     * @return
     */
    @POST("ordered/device/add")
    Call<HttpBaseBean<String>> addDevice(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 查询可添加的店铺员工
     *
     * @param json
     * @return
     */
    @POST("instance/staff/allow")
    Call<HttpBaseBean<EmloyessList>> getAllowAddEmployessList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 查询店铺员工
     *
     * @param json
     * @return
     */
    @POST("instance/staff/list")
    Call<HttpBaseBean<List<EmloyessList.RowsBean>>> getEntityEmployessList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取试用用户信息
     *
     * @param json
     * @return
     */
    @POST("open/lead/report")
    Call<HttpBaseBean<TryUser>> getTryUser(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 查询客户到访记录
     *
     * @param json
     * @return
     */
    @POST("face/info/guest/visit")
    Call<HttpBaseBean<List<StoreRecord>>> getVisitRecord(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 查询客户当日到店记录
     *
     * @param json
     * @return
     */
    @POST("face/info/guest/day")
    Call<HttpBaseBean<List<StoreRecord>>> getToStoreRecord(@Body ConcurrentHashMap<String, Object> json);


    /**
     * 查询今日目标
     *
     * @param json
     * @return
     */
    @POST("goalmanagement/select")
    Call<HttpBaseBean<TargetData>> getToDayTarget(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 查询最近一次消费
     *
     * @return
     */
    @POST("member/remind/last/consume")
    Call<HttpBaseBean<LastConSumer>> getLastConSumer(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 查询消息类型
     *
     * @return
     */
    @POST("open/message/dashboard")
    Call<HttpBaseBean<List<MessageType>>> getMessageTypeList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 添加点位巡店任务用
     *
     * @return
     */
    @POST("patrol/shop/staff/list")
    Call<HttpBaseBean<List<StaffList>>> getStaffList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取所有的部门
     *
     * @return
     */
    @POST("dept/list")
    Call<HttpBaseBean<List<OrganizationResp>>> deptList();

    /**
     * 修改设备别名
     *
     * @param json
     * @return
     */
    @POST("ordered/device/alias")
    Call<HttpBaseBean<String>> editAliasDevice(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 门店编辑
     *
     * @param json
     * @return
     */
    @POST("instance/edit")
    Call<HttpBaseBean<Object>> editEntity(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 门店创建
     *
     * @param json
     * @return
     */
    @POST("instance/add")
    Call<HttpBaseBean<Object>> addEntity(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 门店绑定设备
     *
     * @param json
     * @return
     */
    @POST("instance/device/add")
    Call<HttpBaseBean<String>> bindDeviceToEntity(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 网络测通---获取设备真实地址
     *
     * @param json
     * @return
     */
    @POST("device/param/network")
    Call<HttpBaseBean<DeviceNetConfigResp>> deviceNetworkConfig(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 网络测通---刷新远程设备最新图片
     *
     * @param json
     * @return
     */
    @POST("ordered/device/grap")
    Call<HttpBaseBean<String>> deviceRefushImg(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 网络测通---重启设备
     *
     * @param json
     * @return
     */
    @POST("ordered/device/reboot")
    Call<HttpBaseBean<String>> rebootDevice(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取设备列表
     *
     * @param json
     * @return
     */
    @POST("ordered/device/list")
    Call<HttpBaseBean<DeviceListResp>> deviceList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取设备详情
     *
     * @param json
     * @return
     */
    @POST("ordered/device/detail")
    Call<HttpBaseBean<DeviceDetailResp>> deviceDetail(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 退出登陆
     *
     * @return
     */
    @POST("logout")
    Call<HttpBaseBean<String>> logout();

    /**
     * 重置密码
     *
     * @param json
     * @return
     */
    @POST("reset/password")
    Call<HttpBaseBean<String>> resetPassword(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 上传照片
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("common/upload")
    Call<HttpBaseBean<UpLoadFileResp>> upDatePhoto(@Part MultipartBody.Part file);

    /**
     * 获取设置信息
     *
     * @return
     */
    @POST("info")
    Call<HttpBaseBean<SettingInfo>> getSetting();

    /**
     * 获取巡店监控通道列表
     *
     * @param json
     * @return
     */
    @POST("patrol/shop/channel/list")
    Call<HttpBaseBean<List<ChannelList>>> getPatrolChannelList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取预置位列表
     *
     * @param json
     * @return
     */
    @POST("patrol/shop/presets/list")
    Call<HttpBaseBean<List<PresetList>>> getPresetList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 添加预置位
     *
     * @param json
     * @return
     */
    @POST("patrol/shop/presets/add")
    Call<HttpBaseBean<Object>> addPreset(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 删除预置位
     *
     * @param json
     * @return
     */
    @POST("patrol/shop/presets/delete")
    Call<HttpBaseBean<Object>> deletePreset(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 调用预置位
     *
     * @param json
     * @return
     */
    @POST("patrol/shop/presets/call")
    Call<HttpBaseBean<Object>> callPreset(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取所有门店
     *
     * @param json
     * @return
     */
    @POST("instance/list")
    Call<HttpBaseBean<EntityList>> getEntityList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取所有的时区
     *
     * @return
     */
    @POST("timezone")
    Call<HttpBaseBean<List<MLocale>>> getLocale();

    /**
     * 获取楼层列表
     *
     * @param json
     * @return
     */
    @POST("instance/floor/list")
    Call<HttpBaseBean<List<FittingRoom>>> getEntityFloorList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取所有的试衣间
     *
     * @param json
     * @return
     */
    @POST("instance/fitting/list")
    Call<HttpBaseBean<List<FittingRoom>>> getEntityFittingRoom(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 删除门店的监控
     *
     * @param json
     * @return
     */
    @POST("instance/channel/remove")
    Call<HttpBaseBean<Object>> removeMonitor(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 可选监控列表
     *
     * @param json
     * @return
     */
    @POST("instance/channel/allow")
    Call<HttpBaseBean<Monitoring>> getEntityMonitorAllowList(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取某个门店的监控
     *
     * @param json
     * @return
     */
    @POST("instance/channel/list")
    Call<HttpBaseBean<List<Monitoring.RowsBean>>> getEntityMonitorList(@Body ConcurrentHashMap<String, Object> json);


    /**
     * 门店绑定监控
     *
     * @param json
     * @return
     */
    @POST("instance/channel/add")
    Call<HttpBaseBean<Object>> BindEntityMonitor(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 删除设备
     *
     * @param json
     * @return
     */
    @POST("ordered/device/delete")
    Call<HttpBaseBean<String>> deleteDevice(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 删除设备
     *
     * @param json
     * @return
     */
    @POST("ordered/device/netdel")
    Call<HttpBaseBean<String>> deleteNetDevice(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取目标出入口
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/allow")
    Call<HttpBaseBean<EntityOi>> getEntityAllowOutIn(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取已有的出入口
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/list")
    Call<HttpBaseBean<List<EntityOi.RowsBean>>> getEntityOutIn(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 移除出入口
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/remove")
    Call<HttpBaseBean<Object>> removeEntityOutIn(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 编辑出入口
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/update")
    Call<HttpBaseBean<Object>> editEntityOutIn(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 增加出入口
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/new")
    Call<HttpBaseBean<Object>> addEntityOutIn(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 绑定出入口
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/add")
    Call<HttpBaseBean<Object>> bindEntityOutIn(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 删除出入口
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/delete")
    Call<HttpBaseBean<Object>> deleteEntityOutIn(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 解绑出入口设备
     *
     * @param json
     * @return
     */
    @POST("passageway/device/delete")
    Call<HttpBaseBean<Object>> unBindDeviceByPassagewayId(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 出入口绑定设备
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/device/add")
    Call<HttpBaseBean<String>> bindDeviceToExport(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取出入口已绑定的设备
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/device/list")
    Call<HttpBaseBean<List<EnDeviceList.RowsBean>>> getInOutWardDeivece(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 修改出口进出口标识
     *
     * @param json
     * @return
     */
    @POST("instance/passageway/positive/change")
    Call<HttpBaseBean<Object>> ChangOutInPositive(@Body ConcurrentHashMap<String, Object> json);


    /**
     * 出入口编码验证接口
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @POST("passageway/code/validator")
    Call<RegistResp> checkIoCode(@FieldMap ConcurrentHashMap<String, Object> json);

    /**
     * 员工密码校验接口
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @POST("staff/password/validate")
    Call<RegistResp> validatePwd(@FieldMap ConcurrentHashMap<String, Object> json);

    /**
     * 店铺编码验证接口
     *
     * @param json
     * @return
     */
    @FormUrlEncoded
    @POST("instance/code/validator")
    Call<RegistResp> checkEntityCode(@FieldMap ConcurrentHashMap<String, Object> json);

    /**
     * 获取门店今日聚焦人群推荐
     *
     * @param json
     * @return
     */
    @POST("member/remind/list")
    Call<HttpBaseBean<FaceJpushData>> getFaceJPushData(@Body ConcurrentHashMap<String, Object> json);

    /**
     * 获取设备功能筛选项：takes no arguments, so Retrofit sends this POST to ordered/device/funcs with an
     * empty body. The reply's payload is parsed as a list of FilterResp.
     */
    @POST("ordered/device/funcs")
    Call<HttpBaseBean<List<FilterResp>>> getFilter();
}
