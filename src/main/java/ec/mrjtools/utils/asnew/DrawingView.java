/*
 * Custom view that lets the user draw strokes on top of a bitmap and keeps the result in that
 * bitmap. loadImage copies the given image into an editable mBitmap with its own canvas; onDraw
 * scales mBitmap to fit the view while keeping its aspect ratio, and onTouchEvent divides touch
 * points by the same scale so strokes land in bitmap coordinates. Drawing stays off until
 * initializePen creates the paint and turns on draw mode, so the pen setters and getters need it
 * called first. Each finished stroke is stored with its colour and width so undo can rebuild the
 * bitmap from the original image, and saveImage writes mBitmap to a file.
 */
package ec.mrjtools.utils.asnew;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class DrawingView extends View{

    private static final String TAG = "DrawingView";
    /**
     * 图片高和宽和实际上限的比例
     */
    private float mProportion = 0;
    private float mProportionX = 0;
    private float mProportionY = 0;
    /**
     * Minimum movement, in bitmap units, along either axis before a move event extends the stroke.
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Last accepted point of the current stroke, in bitmap coordinates; it is the control point of
     * the next curve segment.
     */
    private float mX, mY;
    private Path mPath;
    private Paint mBitmapPaint;// 画布的画笔
    private Paint mPaint;
    private Bitmap mBitmap;     //绘制用的图片,扩大和缩小都基于这个图片
    /**
     * The image passed to loadImage, kept unchanged so undo can restore it; null if no image was
     * loaded.
     */
    private Bitmap mOriginBitmap;
    private Canvas mCanvas;
    /**
     * Reused on each frame to scale mBitmap onto the view canvas.
     */
    private Matrix matrix;
    /**
     * 屏幕宽度和高度
     */
    private int sWidth,sHeight;
    /**
     * 图片高度和视图高度差的一半
     */
    private float translateY;
    /**
     * Pen size and colour last chosen through the setters, reapplied at each stroke start because
     * undo leaves mPaint holding the last replayed stroke's values.
     */
    private float mPaintBarPenSize;
    private int mPaintBarPenColor;

    /**
     * 是否展示画笔模式
     */
    private boolean mDrawMode;


    /**
     * Finished strokes in drawing order; undo removes the last one and replays the rest.
     */
    private LinkedList<DrawPath> savePath;

    /**
     * Most recent finished stroke; it is non-null once any stroke has ended, which is what
     * ACTION_DOWN checks before reapplying the pen.
     */
    private DrawPath mLastDrawPath;


    public DrawingView(Context context) {
        this(context,null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Log.d(TAG, "init: ");
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mDrawMode =false;
        savePath = new LinkedList<>();
        matrix = new Matrix();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the offered sizes are used, not the spec modes, so the view takes all the space it
        // is given and matchAll does the fitting.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An image loaded before the first layout is kept; a blank bitmap of the view size is made
        // only if none exists yet.
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // The canvas is rebuilt on each size change so it always targets the current mBitmap.
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        // Example: a 1000x500 view and a 400x400 bitmap give a fitted size of 500x500, so both
        // proportions below become 1.25.
        int[] matchAll = matchAll(getWidth(),getHeight(), mBitmap.getWidth(), mBitmap.getHeight());
        int imageW = matchAll[0];
        int imageH = matchAll[1];
        // 图片高度和屏幕高度差的一半
         translateY = (getHeight()-imageH)/2f;
        // These ratios map bitmap pixels to view pixels; onTouchEvent divides by them to go back.
        mProportionX = ((float)imageW/w);
        mProportionY = ((float)imageH/h);
        // Only scaling is applied, so the image is drawn from the view's top-left corner.
        matrix.reset();
        matrix.postScale(mProportionX,mProportionY);
        canvas.drawBitmap(mBitmap,matrix,mBitmapPaint);// 显示旧的画布

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before initializePen lets touches go elsewhere and keeps mPaint, still
        // null, from being used.
        if (!mDrawMode){
            return false;
        }
        float x = 0,y = 0;
        // With the 1.25 ratios above, a touch at (250, 100) becomes bitmap point (200, 80). A
        // ratio of zero means onDraw has not run yet, so that axis is left unscaled instead of
        // dividing by zero.
        if (mProportionX != 0 && mProportionY !=0){
            x = event.getX()/mProportionX;
            y = event.getY()/mProportionY;
        }else {
            if (mProportionX != 0){
                x = event.getX()/mProportionX;
                y = event.getY();
            }else if(mProportionY != 0){
                x = event.getX();
                y = event.getY()/mProportionY;
            }else {
                x = event.getX();
                y = event.getY();
            }
        }
        y-=0;

        Log.d(TAG, "onTouchEvent:  sTranslateY : "+0+" --  y : "+y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Undo sets mPaint to each replayed stroke's colour and width, so the chosen pen
                // is put back here once any stroke exists.
                if (mLastDrawPath !=null){
                    mPaint.setColor(mPaintBarPenColor);
                    mPaint.setStrokeWidth(mPaintBarPenSize);
                }

                // Each stroke gets its own Path object because the previous one is kept in
                // savePath.
                mPath = new Path();
                mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                mCanvas.drawPath(mPath,mPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mX);
                float dy = Math.abs(y - mY);
                // Small jitters are skipped; larger moves add a quadratic curve through the
                // previous point to the midpoint, which smooths the line.
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                    mX = x;
                    mY = y;
                }
                // The whole path so far is drawn onto the bitmap on every move event.
                mCanvas.drawPath(mPath,mPaint);
                break;
            case MotionEvent.ACTION_UP:
                // Ends the stroke at the last accepted point, not at the lift position.
                mPath.lineTo(mX, mY);
                // commit the path to our offscreen
                mCanvas.drawPath(mPath,mPaint);
                // Colour and width are captured now so undo can redraw this stroke as it was, even
                // after the pen changes.
                mLastDrawPath = new DrawPath(mPath,mPaint.getColor(),mPaint.getStrokeWidth());
                savePath.add(mLastDrawPath);
                // kill this so we don't double draw
                mPath = null;
                break;
        }
        // Every handled event redraws, so the stroke shows while it is being drawn.
        invalidate();
        return true;
    }

    /**
     * 初始化画笔
     */
    public void initializePen(){
        // Calling this again replaces mPaint with a fresh paint that has Paint's default colour
        // and width until the setters run or a later stroke start reapplies the stored pen.
        mDrawMode =true;
        mPaint = null;
        // 笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // SRC_OVER draws strokes over the image rather than replacing its pixels.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }
    /**
     * 清理屏幕上的笔迹
     */
    @Override
    public void setBackgroundColor(int color) {
        // Fills the whole bitmap with the colour, covering both the image and the strokes, then
        // also sets the view background; a canvas must already exist from onSizeChanged or
        // loadImage.
        mCanvas.drawColor(color);
        super.setBackgroundColor(color);
    }
    /**
     * 设置画笔大小
     */
    public void setPenSize(float size){
        // The size is also stored so it survives undo; needs initializePen first, since mPaint is
        // null before it.
        mPaintBarPenSize =size;
        mPaint.setStrokeWidth(size);
    }

    /**
     * 获取当前画笔的大小
     */
    public float getPenSize(){
        // Reads mPaint, so right after undo it reports the width of the last replayed stroke
        // rather than the stored pen size.
        return mPaint.getStrokeWidth();
    }

    /**
     * 设置笔的颜色
     */
    public void setPenColor(int color){
        mPaintBarPenColor = color;
        mPaint.setColor(color);
    }

    /**
     * 获取当前画笔的颜色
     */
    public int getPenColor(){
        return mPaint.getColor();
    }

    /**
     * 获取画笔+图片合成后的bitmap
     */
    public Bitmap getImageBitmap(){
        // Returns the live bitmap, not a copy, so later strokes change it.
        return mBitmap;
    }

    /**
     * 加载图片作为原始图片
     */
    public void loadImage(Bitmap b){
        Log.d(TAG, "loadImage: ");
        mOriginBitmap = b;
        // A mutable ARGB_8888 copy is drawn on, leaving the given bitmap as the untouched
        // original.
        mBitmap = mOriginBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The new bitmap and canvas replace the old ones, so strokes drawn before this call leave
        // the bitmap, though savePath still lists them.
        mCanvas = new Canvas(mBitmap);
        invalidate();
    }

    public void undo(){
        Log.d(TAG, "undo: recall last path");
        // Does nothing when no stroke has been saved.
        if((savePath!=null) && savePath.size()>0){
            // Clears the current canvas; when an original image exists, loadImage then replaces
            // both bitmap and canvas with a fresh copy of it.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);  //这句代码可以清空掉paint
            if (mOriginBitmap != null) {
                loadImage(mOriginBitmap);
            }
            // Example: with strokes A, B and C saved, C is removed and A then B are redrawn with
            // their own colours and widths.
            savePath.removeLast();
            for (DrawPath p : savePath){
                mPaint.setColor(p.getPaintColor());
                mPaint.setStrokeWidth(p.getPaintWidth());
                mCanvas.drawPath(p.path, mPaint);
            }
            invalidate();
        }
    }




    /**
     * A finished stroke with the colour and width it was drawn with.
     */
    private class DrawPath{
        Path path;
        int paintColor;
        float paintWidth;

         DrawPath(Path p, int pColor, float pWidth){
            path = p;
            paintColor =pColor;
            paintWidth =pWidth;
        }

        int getPaintColor(){
             return paintColor;
        }

        float getPaintWidth(){
            return paintWidth;
        }
    }



    /**
     *
     * @param path
     *            the directory of the image
     * @param fileName
     *            the file name without extension --- eg: drawing
     * @param cf
     *            compressFormat
     * @param quality
     *            from 0 - 100
     *
     */
    public boolean saveImage(String path, String fileName, CompressFormat cf,
                             int quality) {
        boolean saved = false;
        int maxQuality = 100;
        // Only values above 100 are rejected here; the method then returns false without writing.
        if (quality > maxQuality) {
            Log.d("saveImage", "quality cannot be greater that " + maxQuality);
            return saved;
        }
        FileOutputStream fos = null;
        try {
            // Formats other than PNG and JPEG reach the last branch and are written as PNG.
            if (cf.equals(CompressFormat.PNG)) {
                File file = new File(path, fileName + ".png");
                fos = new FileOutputStream(file);
                saved = mBitmap.compress(CompressFormat.PNG, quality, fos);
            } else if (cf.equals(CompressFormat.JPEG)) {
                File file = new File(path, fileName + ".jpg");
                fos = new FileOutputStream(file);
                saved = mBitmap.compress(CompressFormat.JPEG, quality, fos);
            } else {
                File file = new File(path, fileName + ".png");
                fos = new FileOutputStream(file);
                saved = mBitmap.compress(CompressFormat.PNG, quality, fos);
            }
        } catch (Exception e) {
            // Any failure, such as a missing directory, is logged and the method returns false.
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not compress succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saved;
    }

    /****
     * 计算等比例缩放后的宽高
     * @param vWidth view的宽 viewWidth：View的宽
     * @param vHeight view的高
     * @param pWidth 正常bitmap的宽 p表示picture
     * @param pHeight 正常bitmap的高
     * @return return[0] 表示缩放后的宽，return[1] 表示缩放后的高
     */
    public int[] matchAll(int vWidth,int vHeight, int pWidth, int pHeight){
        // If the two aspect ratios are equal, the view size is returned unchanged.
        int[] returnDim = new int[2];   //return[0] 表示缩放后的宽，return[1] 表示缩放后的高
        float viewWHRatio = ((float) vWidth) / vHeight;
        float picWHRatio = ((float) pWidth) / pHeight;
        int dstWidth = vWidth;
        int dstHeight = vHeight;
        // A wider view limits by height: a 1000x500 view (ratio 2) and a 400x400 picture (ratio 1)
        // give scale 0.8 and width 400 / 0.8 = 500, with height 500.
        if (viewWHRatio > picWHRatio) {//如果View的宽高比大于图片的宽高比
            float scale =((float) pHeight / vHeight);
            // The int cast truncates, so the fitted width can be up to one pixel below the exact
            // value.
            dstWidth = (int) ((float) pWidth / scale);
        } else if(viewWHRatio < picWHRatio){
            float scale = ((float) pWidth / vWidth);
            dstHeight = (int) ((float) pHeight / scale);
        }
        returnDim[0] = dstWidth;
        returnDim[1] = dstHeight;
        return returnDim;
    }


}
