package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Product list response. Both arrays are stored and returned as the same objects, so writes made
 * through a getter change this bean.
 */
public class BeanProducts extends BeanBase implements Serializable {

	/**
	 * @param code
	 * @param message
	 * @param extra
	 */
	public BeanProducts(String code, String message, String extra) {
		super(code, message, extra);
	}

	/**
	 * @param code
	 * @param message
	 * @param extra
	 * @param bbDatas
	 */
	public BeanProducts(String code, String message, String extra, List<Products> bbDatas){
		// Replaces the empty default list, while id, sequence and both arrays stay null.
		super(code, message, extra);
		this.dataList = bbDatas;
	}
	
	@Expose
	private String id;
	@Expose
	private String sequence;
	@Expose
	private String[] updateTimeArray;
	@Expose
	private String[] idArray;
	
	/**
	 * This is empty only when a constructor runs. With no no-argument constructor here, Gson may
	 * skip constructors and leave this null when the key is absent.
	 */
	@Expose
	private List<Products> dataList = new ArrayList<Products>();

	/**
	 * @return dataList
	 */
	public List<Products> getDataList() {
		return dataList;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the idArray
	 */
	public String[] getIdArray() {
		return idArray;
	}

	/**
	 * @return the sequence
	 */
	public String getSequence() {
		return sequence;
	}

	/**
	 * @return the updateTimeArray
	 */
	public String[] getUpdateTimeArray() {
		return updateTimeArray;
	}

	/**
	 * @param dataList
	 *            要设置的 dataList
	 */
	public void setDataList(List<Products> dataList) {
		this.dataList = dataList;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param idArray the idArray to set
	 */
	public void setIdArray(String[] idArray) {
		this.idArray = idArray;
	}

	/**
	 * @param sequence the sequence to set
	 */
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	/**
	 * @param updateTimeArray the updateTimeArray to set
	 */
	public void setUpdateTimeArray(String[] updateTimeArray) {
		this.updateTimeArray = updateTimeArray;
	}

}
