package com.pelvano.yingtuan.fragment;

import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.network.HttpPosts1F;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the fragments that call the server: their requests end with the fragment's lifecycle.
 */
public class BaseRxFragment extends RxFragment {
    public HttpPosts mHttpPosts = new HttpPosts(this);
    public HttpPosts1F mHttpPost1F = new HttpPosts1F(this);
}
