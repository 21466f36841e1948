/*
 * Renders the members of one group from GroupUser items, using the leader layout when teamerOrder
 * is 1 and the member layout otherwise. Each row shows a square avatar, a role icon, the name with
 * a role label, the open or join time, and the quantity as "X" followed by the number.
 * BaseListAdapter supplies the items through getItem.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.utils.ViewHolder;
import com.pelvano.views.CircleImageView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.model.GroupUser;

public class GroupUserAdapter extends BaseListAdapter<GroupUser>{


    private Context context;

    public GroupUserAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is not reused; each call inflates a fresh row, so the layout always matches
        // this item's teamerOrder.
        View view;
        GroupUser groupUser = getItem(position);
        if (groupUser.teamerOrder==1){
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_teamer, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_member, null);
        }
        CircleImageView imageView = ViewHolder.get(view,R.id.iv_user_logo);
        ImageView iconMember = ViewHolder.get(view,R.id.iv_member_type);
        TextView userName = ViewHolder.get(view,R.id.tv_member_name);
        TextView time = ViewHolder.get(view,R.id.tv_time);
        TextView num = ViewHolder.get(view,R.id.tv_num);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The avatar is squared at 50 times the display density, that is 50dp. At density 3.0 this
        // is 150 pixels per side.
        params.width = (int) (50 * DisplayUtils.getDensity());
        params.height = params.width;
        imageView.setLayoutParams(params);
        num.setText("X"+groupUser.quantity);
        // The literal YM0000 in the image URL is replaced with 240X240 before the image is loaded.
        imageView.setUrl(groupUser.userImage.replace("YM0000","240X240"));
        // A teamerOrder of 1 gets the leader icon and the open-time label. Any other value gets
        // the member icon and the join-time label.
        if (groupUser.teamerOrder==1){
            iconMember.setImageResource(R.drawable.icon_leader);
            userName.setText("团长："+ groupUser.userName);
            time.setText("开团时间："+ (groupUser.payTime));
        }else {
            iconMember.setImageResource(R.drawable.icon_member);
            userName.setText("团员："+groupUser.userName);
            time.setText("参团时间："+ (groupUser.payTime));
        }
        return view;
    }
}
