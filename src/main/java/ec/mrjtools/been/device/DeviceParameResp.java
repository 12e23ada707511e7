/*
 * Holds camera and counting-region parameters for one device as plain values: a long device id,
 * two rectangles given as separate left, right, top and bottom coordinates, and camera settings
 * for direction, height, auto height, resolution and scaling. Getters and setters pass values
 * through unchanged, so no range in the field comments is enforced, and unset fields read 0: an
 * unset direction is outside the 1 to 8 codes, while an unset videoResolution reads as the 720P
 * code.
 */
package ec.mrjtools.been.device;

/**
 * 名称： DeviceParameResp 类
 * 描述： 摄像头参数
 */
public class DeviceParameResp {

    // 盒子id 
    private long deviceId;
    // 盒子客流商圈左点 x
    private int leftPoint;
    //  盒子客流商圈右点 x
    private int rightPoint;
    // 盒子客流商圈上点 y
    private int topPoint;
    // 盒子客流商圈下点 y
    private int bottomPoint;

    // 盒子砖块左 x
    private int boxLeft;
    // 盒子砖块右 x 
    private int boxRight;
    // 盒子砖块上 y
    private int boxTop;
    // 盒子砖块下 y
    private int boxBottom;

    // 摄像头朝向 1-北，2-东北，3-东，4-东南，5-南，6-西南，7-西，8-西北
    private int direction;
    // 摄像头高度
    private int height;
    // 摄像头自动缩放值
    private int heightAuto;
    // 视频分辨率(0：720P；1：480P)
    private int videoResolution;
    // 视频缩放(1-400)
    private int videoScaling;

    /**
     * The id is a primitive long, so an unset id reads 0 rather than null.
     */
    public long getDeviceId() {
        return deviceId;
    }

    /**
     * Each coordinate is returned on its own, with no check that leftPoint is less than rightPoint
     * or topPoint less than bottomPoint; a caller building a rectangle must order them itself.
     */
    public int getLeftPoint() {
        return leftPoint;
    }

    public int getRightPoint() {
        return rightPoint;
    }

    public int getTopPoint() {
        return topPoint;
    }

    public int getBottomPoint() {
        return bottomPoint;
    }

    public int getBoxLeft() {
        return boxLeft;
    }

    public int getBoxRight() {
        return boxRight;
    }

    public int getBoxTop() {
        return boxTop;
    }

    public int getBoxBottom() {
        return boxBottom;
    }

    public int getDirection() {
        return direction;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightAuto() {
        return heightAuto;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public int getVideoScaling() {
        return videoScaling;
    }


    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setLeftPoint(int leftPoint) {
        this.leftPoint = leftPoint;
    }

    public void setRightPoint(int rightPoint) {
        this.rightPoint = rightPoint;
    }

    public void setTopPoint(int topPoint) {
        this.topPoint = topPoint;
    }

    public void setBottomPoint(int bottomPoint) {
        this.bottomPoint = bottomPoint;
    }

    public void setBoxLeft(int boxLeft) {
        this.boxLeft = boxLeft;
    }

    public void setBoxRight(int boxRight) {
        this.boxRight = boxRight;
    }

    public void setBoxTop(int boxTop) {
        this.boxTop = boxTop;
    }

    public void setBoxBottom(int boxBottom) {
        this.boxBottom = boxBottom;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHeightAuto(int heightAuto) {
        this.heightAuto = heightAuto;
    }

    /**
     * Any int is accepted; only 0 and 1 have a meaning in the field comment, and other values are
     * kept as given.
     */
    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    /**
     * Stored as given; a value outside the 1 to 400 range in the field comment, such as 0 or 500,
     * is kept unchanged.
     */
    public void setVideoScaling(int videoScaling) {
        this.videoScaling = videoScaling;
    }
}
