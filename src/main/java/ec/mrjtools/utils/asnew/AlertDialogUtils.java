/*
 * Shows a confirm dialog built from the dialog_delete_layout view, with the message text plus a
 * title and cancel button that the constructor can turn off. A subclass supplies onCommitClick,
 * which runs after the confirm button closes the dialog. showDialog calls the private show, which
 * inflates the layout, wires both buttons and shows the dialog. destroy drops the context and the
 * dialog, after which showDialog must not be called again.
 */
package ec.mrjtools.utils.asnew;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ec.mrjtools.R;

/**
 * @Description 这是一个抽象类，继承该类，可以显示dialog
 * 覆写onCommitClick()方法，可以在确认点击事件中执行指定的代码
 *
 *      AlertDialogUtils d = new AlertDialogUtils(mContext, "这是测试内容") {
 *           @Override
 *           protected void onCommitClick() {
 *               // do sth
 *           }
 *         };
 *          d.showDialog();
 **/
public abstract class  AlertDialogUtils {
    //Dialog 的上下文
    private Context context;
    //中间显示的内容
    private String contentStr;
    //是否显示取消键
    private boolean isShowCancle;
    //是否显示标题
    private boolean isShowTitle;
    //Dialog 对象
    private AlertDialog alertDialog;

    /**
     * 显示取消按钮和标题
     * 可以进行按钮点击之后的系列操作
     *
     * @param context    上下文
     * @param contentStr 需要显示的内容
     */
    protected AlertDialogUtils(Context context, String contentStr) {
        // With this two-argument form, both the cancel button and the title are shown.
        this.context = context;
        this.contentStr = contentStr;
        isShowCancle = true;
        isShowTitle = true;
    }

    /**
     * 只做提示用可之调用当前构造函数，可以隐藏取消按钮
     * 可以进行按钮点击之后的系列操作
     *
     * @param context    上下文
     * @param contentStr 需要显示的内容
     * @param isShowCancle 是否显示取消按钮
     *
     */
    protected AlertDialogUtils(Context context, String contentStr, boolean isShowCancle) {
        this.context = context;
        this.contentStr = contentStr;
        this.isShowCancle = isShowCancle;
        isShowTitle = true;
    }

    /**
     * 只做提示用可之调用当前构造函数，可以隐藏取消按钮
     * 可以进行按钮点击之后的系列操作
     *
     * @param context      上下文
     * @param contentStr   需要显示的内容
     * @param isShowCancle 是否显示取消按钮
     * @param isShowTitle  是否显示标题
     */
    protected AlertDialogUtils(Context context, String contentStr, boolean isShowCancle, boolean isShowTitle) {
        this.context = context;
        this.contentStr = contentStr;
        this.isShowCancle = isShowCancle;
        this.isShowTitle = isShowTitle;
    }

    /**
     * 显示 dialog
     */
    private void show() {
        // A fresh builder and view are made on every call, but the builder is only turned into a
        // dialog while alertDialog is still null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 获取要嵌入的布局
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, new LinearLayout(context), false);
        // 把自己的布局嵌入dialog中作为其contentView
        builder.setView(v);
        // The dialog is created once and kept in the field, so later calls and both click
        // listeners act on this same instance.
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        TextView tvDeleteMsg = v.findViewById(R.id.tv_delete_msg);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvSure = v.findViewById(R.id.tv_sure);
        TextView titleTv = v.findViewById(R.id.title_tv);
        View view = v.findViewById(R.id.line_v);
        tvDeleteMsg.setText(contentStr);
        // The cancel button and its divider line are shown or removed together; GONE also removes
        // the space they would take.
        if (isShowCancle) {
            tvCancel.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        if (isShowTitle) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // Confirm dismisses first and then calls onCommitClick, so the subclass code runs with the
        // dialog already closed.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                onCommitClick();
            }
        });
        // Cancel only hides the window; the dialog stays in alertDialog and is only dismissed by
        // confirm or destroy.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.hide();
            }
        });
        alertDialog.show();
    }

    /**
     * 抽象方法，可以在dialog的 OK 点击事件中继续做一系列的操作
     */
    protected abstract void onCommitClick();

    /**
     * 展示dialog
     */
    public void showDialog(){
        // Public entry point; all showing goes through show.
        show();
    }

    /**
     * 销毁整个dialog对象，防止内存泄漏
     */
    public void destroy(){
        // With the context cleared the builder in show has no context, so this ends the object's
        // use.
        context = null;
        // The check is needed because destroy may run before the dialog was ever shown, while
        // alertDialog is still null.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }
}
