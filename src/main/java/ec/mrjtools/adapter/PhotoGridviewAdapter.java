/*
 * Feeds a GridView of photo entries given as strings: an empty string marks an "add" slot, and any
 * other string is loaded as an image with Glide. SetData supplies the list, and getView picks one
 * of two layouts per entry using the same test as getItemViewType, so recycled rows keep the right
 * layout. Taps on the add slot, and on a photo's delete icon, pass the row position to the
 * SetItmeOnClickListener registered through SetOnCLickItme. That listener must be set before
 * either is tapped.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ec.mrjtools.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridviewAdapter extends BaseAdapter {
    private Context context;
    private List<String> adats;
    //定义自定义监听事件
    public SetItmeOnClickListener listener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public PhotoGridviewAdapter SetOnCLickItme(SetItmeOnClickListener listener){
        this.listener=listener;
        return this;
    }

    public PhotoGridviewAdapter(Context context){
        this.context =context;
        adats = new ArrayList<>();
    }

    /**
     * Replaces the list reference without refreshing the grid, so the caller calls
     * notifyDataSetChanged afterwards.
     */
    public void SetData( List<String> adats){
        this.adats =adats;
    }

    @Override
    public int getCount() {
        return adats.size();
    }

    @Override
    public Object getItem(int position) {
        return adats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two row kinds: the add slot and a photo.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty-string add slot and type 1 is a photo, the same split getView uses
        // when inflating. A recycled view therefore always has the layout its position needs.
        return adats.get(position).equals("") ? 0 : 1;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        if(convertView != null){
            // Recycled rows reuse the holder stored in the tag, so findViewById runs only when a
            // row is first inflated.
            myViewHolder = (MyViewHolder) convertView.getTag();
        }else {
            myViewHolder = new MyViewHolder();
            if (adats.get(position).equals("")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item1, null,false);
                myViewHolder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
                myViewHolder.delete=(ImageView) convertView.findViewById(R.id.delete);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
                myViewHolder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
                myViewHolder.delete=(ImageView) convertView.findViewById(R.id.delete);
            }
            convertView.setTag(myViewHolder);
        }
        // Only photo paths are loaded. The add slot keeps the image from its own layout.
        if (!adats.get(position).equals("")) {
            Glide.with(context).load(adats.get(position)).into(myViewHolder.img_photo);
        }
        if (adats.get(position).equals("")) {
            myViewHolder.delete.setVisibility(View.GONE);
            // Listeners are set again on every bind and replace any left from the row's previous
            // position, so the reported position is always the current one.
            myViewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.ItmeonClickListener(position);
                }
            });
        } else {
            myViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   listener.ItmeonDelete(position);
                }
            });
        }
        return convertView;
    }
    class MyViewHolder{
        ImageView img_photo;
        ImageView delete;

    }

    public  interface SetItmeOnClickListener{
        void ItmeonClickListener(int position);
        void ItmeonDelete(int position);
    }
}
