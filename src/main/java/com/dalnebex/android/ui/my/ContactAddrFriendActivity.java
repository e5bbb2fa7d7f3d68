/*
 * Screen for finding friends through the phone's address book. onCreate looks up a cached flag for
 * each account. The value "1" starts matchFriends, which runs RelationLoadTask, and any other
 * value, or no value, shows a dialog asking to read contacts. readLocalContacts fills contacts
 * from the contacts provider with one BeanContact per contact, each holding an index letter and
 * its valid phone numbers. filterContacts narrows responseContacts by name into the list adapter.
 * The two dialog methods list one contact's numbers with the same layout and differ only in the
 * listeners they bind.
 */
package com.dalnebex.android.ui.my;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnebex.android.R;
import com.dalnebex.android.adapter.ContactMapAdapter;
import com.dalnebex.android.bean.BeanContact;
import com.dalnebex.android.bean.BeanResponseContact;
import com.dalnebex.android.chat.PinyinUtils;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.BaseTitleActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.AlertDialogBuilder;
import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于添加好友通讯录界面
 */
public class ContactAddrFriendActivity extends BaseTitleActivity
{
	final String tag = getClass().getSimpleName();
	
	private final String enabledFlag = "1";
	
	private final String flagKey = "local_contact_isflag";

	private final int pageSize = 20;
	
	private int page = 1;
	
	int offset = 0;

	/**
	 * This is evaluated after page at construction, so it starts at 1 * 20 - 1 = 19, the last
	 * index of the first page.
	 */
	private int lastIndex = page * pageSize - 1;
	
	String keyword = "";
	
	Dialog contactDialog;
	
	Dialog indexedContactDialog;

	TextView emptyView;
	
	private EditText searchInput;

	PullToRefreshListView contactList;

	ArrayList<BeanContact> contacts;

	ContactAddrFriendAdapter adapter;
	
	ProgressDialog progressDialog;
	
	ArrayList<BeanResponseContact> responseContacts;

	private final String addressBookCode = "077001";
	
	private final String secondaryAddressBookCode = "077003";
	
	AdapterView.OnItemClickListener itemClickListener = new ContactItemClickListener(this);
	
    /**
     * There are twenty-seven section keys, A to Z and then '#'. A contact's letter is its index in
     * this array, so 'A' is 0 and 'Z' is 25.
     */
    public static String[] indexLetters = { "A", "B", "C", "D", "E", "F",  
        "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",  
        "U", "V", "W", "X", "Y", "Z", "#" };
    
    /**
     * Column order matters: readLocalContacts reads the name at index 0 and the contact id at
     * index 1.
     */
    private final String[] nameIdColumns = new String[] {  
        Phone.DISPLAY_NAME, Phone.CONTACT_ID  
    };
    
    private final String[] phoneColumns = new String[] { Phone.NUMBER };
    
    private final int defaultStatus = 0;
    
    private final int selectedStatus = 0; 
    
    private final int activeStatus = 1; 
    
	/**
     * 显示联系人对应的全部号码
	 */
    void showContactDialog(BeanResponseContact contact)
    {
    	// Each call builds a new Dialog and replaces the reference held in contactDialog.
    	contactDialog = new Dialog(this, 2131099665);
    	contactDialog.setContentView(2130903074);
    	
		// 列表视图
		ListView listView = (ListView) contactDialog.findViewById(R.id.contact_dialog_list);  
		
		// 关闭按钮
		TextView closeBtn = (TextView) contactDialog.findViewById(R.id.contact_dialog_close);
		
		// 绑定适配器
		ContactMapAdapter adapter = new ContactMapAdapter(this);
		adapter.setFirstItemSelected(false);
		adapter.setHighlight(0xffe96d48, true);
		adapter.setContacts(contact.getBeanResponseContactmaps());
		listView.setAdapter(adapter);
		
		// 绑定项点击事件
		listView.setOnItemClickListener(new ContactPhoneItemClickListener(this, contact));
		closeBtn.setOnClickListener(new ContactDismissClickListener(this));
		contactDialog.show();
    }
    
    /**
     * 显示联系人对应的全部号码
     */
    final void showIndexedContactDialog(BeanResponseContact contact, int selectIndex)
    {
    	indexedContactDialog = new Dialog(this, 2131099665);
    	indexedContactDialog.setContentView(2130903074);
    	
    	// 列表视图
		ListView listView = (ListView) indexedContactDialog.findViewById(R.id.contact_dialog_list);  
		
		// 关闭按钮
		TextView closeBtn = (TextView) indexedContactDialog.findViewById(R.id.contact_dialog_close);
		
		// 绑定适配器
		ContactMapAdapter adapter = new ContactMapAdapter(this);
		adapter.setFirstItemSelected(false);
		adapter.setHighlight(0xffe96d48, true);
		adapter.setContacts(contact.getBeanResponseContactmaps());
		listView.setAdapter(adapter);
		
		// 绑定项点击事件
		listView.setOnItemClickListener(new ContactCardItemClickListener(this, contact));
		closeBtn.setOnClickListener(new ContactCardDismissClickListener(this));
		indexedContactDialog.show();
    }
	
	final void filterContacts(String keyword)
	{
	    // 按字面文本匹配，不区分大小写
	    Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
    	List<BeanResponseContact> filteredContacts = new ArrayList<BeanResponseContact>();
    	if (StringUtils.isEmpty(keyword))
    	{
    		// An empty keyword hands the adapter the whole responseContacts list itself, not a
    		// copy.
    		filteredContacts = responseContacts;
    	}
    	else
    	{
    		filteredContacts.clear();
    		// If no results have been loaded, the filtered list stays empty.
    		if (responseContacts != null)
    		{
    			for (BeanResponseContact contact : responseContacts)
				{
					Matcher matcher = pattern.matcher(contact.getName());
					if (matcher.find())
					{
						filteredContacts.add(contact);
					}
				}
    		}
    	}
    	adapter.setContacts(filteredContacts);
		adapter.notifyDataSetChanged();
	}
	
	private void showPermissionDialog()
	{
		AlertDialogBuilder builder = new AlertDialogBuilder(this);  
        builder.setMessage("是否允许读取您的通讯录？");  
        builder.setPositiveButton(android.R.string.ok, new ContactPermissionDialogListener(this));  
        builder.setNegativeButton(android.R.string.cancel, new ContactDialogCancelListener(this));
        builder.create().show();
	}
	
	private void initViews()
	{
		// 联系人列表
		contactList = (PullToRefreshListView) findViewById(R.id.contact_list);
		// Pull-to-refresh is turned off, so the list behaves as a plain list.
		contactList.setMode(PullToRefreshBase.Mode.DISABLED);
		
		// 搜索输入框
		searchInput = (EditText) findViewById(R.id.contact_search_input);
		
		// 空视图
		emptyView = (TextView) findViewById(R.id.contact_empty_view);
		
		// 初始化适配器
		adapter = new ContactAddrFriendAdapter(this);  
		contactList.setAdapter(adapter);
		
		// 绑定项点击事件监听器
		contactList.setOnItemClickListener(itemClickListener);
		
		// 搜索输入框监听器
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		// 等待提示框
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage("小脉正在拼命帮您匹配好友，请稍等…");
    	// The dialog is not cancelable, so the user cannot dismiss it with back while matching
    	// runs.
    	progressDialog.setCancelable(false);
	}
	
	final void matchFriends()
	{
		new RelationLoadTask(this).execute();
	}
	
	final void readLocalContacts()
	{
	 	ContentResolver cr = getContentResolver();  
	    contacts = new ArrayList<BeanContact>();  
	    // Phone.CONTENT_URI returns one row per phone number. A contact with several numbers
	    // is added only once, carrying that contact's full number list.
	    Set<Long> seenContactIds = new HashSet<Long>();
	    Cursor cursor = cr.query(Phone.CONTENT_URI, nameIdColumns, null, null, null);  
	        
	    if (cursor != null)
	    {
	        while (cursor.moveToNext())
	        {  
	            // Set.add returns false for an id already seen, so later rows of the same contact
	            // are skipped. That contact's numbers come from the per-contact query below.
	            if (!seenContactIds.add(cursor.getLong(1)))
	            {
	            	continue;
	            }
	            // 名字
	            String name = cursor.getString(0);
	            BeanContact contactItem = new BeanContact();
	            contactItem.setName(name);
	            // 设置默认按照#排序
	            contactItem.setLetter(indexLetters.length + 1);
	            if (name != null)
	            {
	                String chinesePinyin = PinyinUtils.getPinyin(name); 
	                if (StringUtils.isNotEmpty(chinesePinyin))
	                {
	                	// Only the first pinyin character decides the section: pinyin "zhang"
	                	// gives "Z", which is letter 25. The loop has no break, but the entries
	                	// are distinct, so at most one matches.
	                	String indexKey = chinesePinyin.substring(0, 1).toUpperCase();  
			        	for (int i = 0; i < indexLetters.length; i++)
			        	{  
			        		if (indexLetters[i].equals(indexKey))
			        		{
			        			contactItem.setLetter(i);
			        		}
			        	}
	                }
	                else
	                {
	                	// 无拼音时按照#排序
	                	contactItem.setLetter(indexLetters.length + 1);
	                }
	            }  
	            
	            // 电话
	            Long contactid = cursor.getLong(1);
	            // A second query for each contact fetches all of its numbers by CONTACT_ID, so one
	            // query is added for every contact read.
	            Cursor numCursor = cr.query(
	            		Phone.CONTENT_URI,
	                    phoneColumns,
	                    Phone.CONTACT_ID + "=" + contactid,
	                    null, null);
	            // numbers stays null when the contact has no number rows. It becomes an empty list
	            // when rows exist but none passes CommonUtils.isPhoneNumber.
	            ArrayList<String> numbers = null;  
	            while (numCursor.moveToNext())
	            {  
	            	if (numbers == null)
	            	{
	            		numbers = new ArrayList<String>();
	            	}
	                String number = numCursor.getString(0);
	                if (CommonUtils.isPhoneNumber(number))
	                {
	                	numbers.add(number);
	                }
	            }
	            numCursor.close();
	            // 封装数据
	            contactItem.setPhones(numbers);
	            contacts.add(contactItem);
	        }
	        cursor.close();
	    }
	}
	
    @Override  
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903164);
        setTitle(2131034933);

        initViews();
        
        // 获取是否匹配联系人标记
        String cacheValue = CacheUtils.getString(this, flagKey + UserSession.getAccountId(this));
        if (cacheValue != null)
        {
        	// Only the exact value "1" starts matching, and any other stored value is treated the
        	// same as no value.
        	if (enabledFlag.equals(cacheValue))
        	{
        		matchFriends();
        	}
        	else
        	{
        		// 显示权限提示框
        		showPermissionDialog();
        	}
        }
        else
        {
        	// 显示权限提示框
        	showPermissionDialog();
        }
    }
}
