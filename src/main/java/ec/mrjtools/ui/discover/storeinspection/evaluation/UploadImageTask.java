/*
 * Compresses a local image and uploads it, handing the server response back to a subclass along
 * with the values given at construction. doTask runs upload, which builds a FileUpLoadTask whose
 * success callback forwards to doTaskSuccess. finishTask cancels that upload, so it must follow
 * doTask, because uploadTask is only assigned there.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.content.Context;

import ec.mrjtools.been.UpLoadFileResp;
import ec.mrjtools.task.FileUpLoadTask;
import ec.mrjtools.utils.ImageCompress;
import ec.mrjtools.utils.asnew.task.BaseTask;
import ec.mrjtools.widget.MyProgressDialog;

import java.io.File;

public abstract class UploadImageTask extends BaseTask {

	private Context context;
	private String filePath;
	private FileUpLoadTask uploadTask;
	private int index;
	private int subIndex;
	private int category;
	private boolean isShowDialog;
	private MyProgressDialog progressDialog;
	/**
	 * Defaults to showing the upload dialog.
	 */
	protected UploadImageTask(Context context, String path,  int index, int subIndex, int category) 
	{
		this.context = context;
		this.filePath = path;
		this.index=index;
		this.subIndex=subIndex;
		this.category = category;
		this.isShowDialog=true;
	}
	protected UploadImageTask(Context context, String path, boolean IsShowDialog, int index, int subIndex, int category) 
	{
		this.context = context;
		this.filePath = path;
		this.index=index;
		this.subIndex=subIndex;
		this.category = category;
		this.isShowDialog=IsShowDialog;
	}
	@Override
	public void doTask() 
	{
		super.doTask();
		upload();
	}
	
	private void upload()
	{
		File file = new File(filePath);
		// The compressed copy is what gets sent.
		File compressedFile=ImageCompress.CompressPic(file, context);
		uploadTask = new FileUpLoadTask(context,isShowDialog,compressedFile,"image/jpg") 
		{
			@Override
			public void doSuccess(UpLoadFileResp resp, String msg)
			{
				// Reports the original uncompressed path, not the compressed file's path.
				doTaskSuccess(resp,filePath,index,subIndex,category);
			}
		};
		uploadTask.onPostExecute();
	}
	/**
	 * Receives index, subIndex and category exactly as passed to the constructor.
	 */
	protected abstract void doTaskSuccess(UpLoadFileResp resp,String path,int index,int subIndex,int category);
	
	@Override
	public void finishTask()
	{
		super.finishTask();
		// Throws a NullPointerException if doTask never ran, since uploadTask would still be null.
		uploadTask.cancleExecute();
	}
}
