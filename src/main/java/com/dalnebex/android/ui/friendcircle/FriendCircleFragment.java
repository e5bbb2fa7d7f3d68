/*
 * Hosts the friend-circle screen: a header row with invite and group-address-book entries above a
 * four-tab ViewPager, each tab a FriendCircleListFragment. createBodyView inflates both parts into
 * a one-column GridLayout whose LayoutTransition animates the header in and out, then setupTabs
 * wires the adapter and tab strip. While resumed, the fragment receives BeanEvents posted by the
 * lists' scroll listeners and shows or hides the header accordingly. An optional type argument
 * given to newInstance selects the starting tab.
 */
package com.dalnebex.android.ui.friendcircle;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.event.dispatch.core.EventDispatcher;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanEvent;
import com.dalnebex.android.bean.main.Nav;
import com.dalnebex.android.ui.BaseTitleFragment;
import com.dalnebex.android.view.TextImgTabStrip;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class FriendCircleFragment extends BaseTitleFragment{
	  private FriendCirclePagerAdapter pagerAdapter;
	    private ViewPager viewPager;
	    private TextImgTabStrip tabStrip;
	    private View headerView3; 
	    private View tabContainer;
	    private ViewGroup contentContainer;
	    private ArrayList<Nav> navItems;
	    private RelativeLayout inviteRow,circleRow;
	    private GridLayout headerContainer;
	    private LayoutTransition layoutTransition;
	    private String listType;//类型参数
	    private static String TAG = "Fragment_FriendCircle";
	    private String lastTag="";
	    /**
	     * Nav ids 0 to 3 become each list fragment's list type through FriendCirclePagerAdapter.
	     * The offscreen limit equal to the tab count keeps all four pages attached, so their lists
	     * are not rebuilt when switching tabs.
	     */
	    private void setupTabs(){
	    	Nav nav1=new Nav("0", getString(R.string.text__mycustomers));
	    	Nav nav2=new Nav("1", getString(R.string.text__mycards));
	    	Nav nav3=new Nav("2", getString(R.string.text__myreminds));
	    	Nav nav4=new Nav("3", getString(R.string.text__friends_iminds));
	    	navItems = new ArrayList<Nav>();
	    	navItems.add(nav1);
	    	navItems.add(nav2);
	    	navItems.add(nav3);
	    	navItems.add(nav4);
	    	pagerAdapter = new FriendCirclePagerAdapter(this, getChildFragmentManager(), navItems);
	    	viewPager.setAdapter(pagerAdapter);
	    	viewPager.setOffscreenPageLimit(navItems.size());
			tabStrip.setViewPager(viewPager);
			
		    // When a type was passed, the header is hidden and the matching tab is selected; an
		    // unknown type falls back to the first tab, so "2" opens the third page.
		    if (listType != null) {//有传入的类型参数时需要处理
		    	hideHeader();
		    	if("0".equals(listType)){
		    		viewPager.setCurrentItem(0);
		    	}else if("1".equals(listType)){
		    		viewPager.setCurrentItem(1);
		    	}else if("2".equals(listType)){
		    		viewPager.setCurrentItem(2);
		    	}else if("3".equals(listType)){
		    		viewPager.setCurrentItem(3);
		    	}else{
		    		viewPager.setCurrentItem(0);
		    	}
	        }
	    	
	    	
	    }
	    /**
	     * The type is stored under TAG and read back in onCreate; a null type leaves the header
	     * shown and the first tab selected.
	     */
	    public static FriendCircleFragment newInstance(String type) {//用于activiy
	    	FriendCircleFragment myFragment = new FriendCircleFragment();

	        Bundle args = new Bundle();
	        args.putString(TAG, type);
	        myFragment.setArguments(args);

	        return myFragment;
	    }
	    /*
	     * 出现时调用
	     * */
	    public void showHeader(){
	    	// Checking indexOfChild first keeps the header from being added twice, which would
	    	// fail because a view can have only one parent; index 0 keeps it above the tabs.
	    	if(headerContainer.indexOfChild(headerView3)==-1){
	    		headerContainer.addView(headerView3,0);
    		}
	    }
	    /*
	     * 隐藏时调用
	     * */
	    public void hideHeader2(){
	    	if(headerContainer.indexOfChild(headerView3)!=-1){
	    		headerContainer.removeView(headerView3);
	    	}
	    }
	    @Override
	    protected View createBodyView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
	    	setTitleRes(R.string.text__title_my_friendcircle);
	    	View body= inflater.inflate(R.layout.activity_friendcircle, container, false);
	    	contentContainer = (ViewGroup)body.findViewById(R.id.Layout_FriendCircleContent);
	    	headerView3 = inflater.inflate(R.layout.item_friendcircle_listheader, null,false);
			inviteRow = (RelativeLayout)headerView3.findViewById(R.id.rl_invite_friend);
			circleRow =(RelativeLayout)headerView3.findViewById(R.id.rl_group_addrbook);
			tabContainer = inflater.inflate(R.layout.item_personal_postheader, null, false);
			tabStrip = (TextImgTabStrip) tabContainer.findViewById(R.id.pager_friendcircle_tabstrip);
			viewPager = (ViewPager) tabContainer.findViewById(R.id.pager_friendcircle);
			moreIcon.setVisibility(View.VISIBLE);
			moreIcon.setImageResource(R.drawable.ic_more_switch);
			moreIcon.setOnClickListener(new OpenInviteFriendsListener(this));
			inviteRow.setOnClickListener(new OpenCircleListListener(this));
			circleRow.setOnClickListener(new OpenGroupContactListener(this));
			headerContainer = new GridLayout(getActivity());  
			headerContainer.setColumnCount(1);
			contentContainer.addView(headerContainer);
			layoutTransition=new LayoutTransition();
			layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, layoutTransition.getAnimator(LayoutTransition.CHANGE_APPEARING));
			layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, layoutTransition.getAnimator(LayoutTransition.DISAPPEARING));
			layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, layoutTransition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING));
			headerContainer.setLayoutTransition(layoutTransition);
			headerContainer.addView(headerView3, 0);
			headerContainer.addView(tabContainer, 1);
			setupTabs();
	    	return body;
	    }
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	// getArguments() is null when the fragment was created without newInstance, and the
	    	// catch turns that into a null listType.
	    	try {//取不到参数时置空
	    		listType = getArguments().getString(TAG);	
			} catch (Exception e) {
				listType = null;
			}
	    }
	    @Override
		public void onResume() {
			super.onResume();
			// Registering only between onResume and onPause means scroll events are ignored while
			// this screen is not in the foreground.
			EventDispatcher.getDefault().register(this);//注册事件接收
		}
		@Override
		public void onPause() {
			super.onPause();
			EventDispatcher.getDefault().unregister(this);
		}
	    /**
	     * An event acts only when its tag matches the previous event's tag; a new tag is just
	     * recorded. For example, after tab 1 posts once, a second post from tab 1 with flag true
	     * shows the header, while the first post from tab 2 does nothing.
	     */
	    public void onEvent(BeanEvent e){
	    	if(lastTag.equals(e.getTag())){
	    		if(e.isFlag()){
	    			showHeader();
	    		}else{
	    			hideHeader2();
	    		}
	    	}else{
	    		lastTag = e.getTag();
	    	}
	    }
	    
}
