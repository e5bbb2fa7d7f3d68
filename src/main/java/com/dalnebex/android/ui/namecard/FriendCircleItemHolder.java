/*
 * Caches the child views of one friend-circle row so FriendCircleAdapter.getView looks them up
 * only when the row is inflated. Each row has two sets of verified and role badges, a regular pair
 * and a wide pair, and getView shows at most one of them.
 */
package com.dalnebex.android.ui.namecard;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 好友列表项视图缓存。
 *
 */
class FriendCircleItemHolder
{
    /**
     * 好友列表适配器
     */
    final FriendCircleAdapter adapter;
    
    /**
     * 用户头像视图
     */
    ImageView headImage;
    
    /**
     * 认证角标
     */
    ImageView verifiedBadge;
    
    /**
     * 角色标识
     */
    ImageView roleBadge;
    
    /**
     * 用户姓名
     */
    TextView nameText;
    
    /**
     * 城市名称
     */
    TextView cityText;
    
    /**
     * 隶属公司
     */
    TextView companyText;
    
    /**
     * 签名
     */
    TextView signatureText;
    
    /**
     * 粉丝数
     */
    TextView followerText;
    
    /**
     * 好友数
     */
    TextView friendText;
    
    /**
     * 关注数
     */
    TextView followingText;
    
    /**
     * 专业名称
     */
    TextView professionText;
    
    /**
     * 认证角标（宽）
     */
    ImageView verifiedBadgeWide;
    
    /**
     * 角色标识（宽）
     */
    ImageView roleBadgeWide;
    
    FriendCircleItemHolder(FriendCircleAdapter adapter)
    {
        this.adapter = adapter;
    }
}
