/*
 * Turns a service response holding an array of products into a list of ProductsAll entries, each
 * wrapping one Product plus optional social counts and a post id. The factories differ in which
 * array key they read and which element layout they expect. fromJson_2 reads "products" and the
 * two-argument fromJson reads a caller-given key; both expect elements that nest the product under
 * "product" beside the counts. jsonToBean reads a caller-given key whose elements are flat product
 * objects. Each factory lets ServiceCallback take the response first and fills the list only when
 * isSuccess() reports true, and list parsing skips array entries that are not JSON objects.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductList extends ServiceCallback implements Serializable {

    public static final String TAG = "ProductsList";

    private static final long serialVersionUID = 1L;
    /**
     * Null until a successful parse sets it, and stays null when the chosen array key is missing,
     * since both element-list parsers return null for a null array.
     */
    private List<ProductsAll> productsAllList;

    public ProductList() {
        super();
    }

    /**
     * For arrays of flat product objects: each element goes through fromJsontwo, so the wrapper's
     * counts and postId stay null and only its Product is filled. For example, key "items" holding
     * [{"productId":"7"}] gives one entry whose Product has productId "7".
     */
    public static ProductList jsonToBean(JSONObject json, String products) {
        if (json == null) {
            return null;
        } else {
            // Uses the private response constructor so ServiceCallback sees the response before
            // isSuccess() is checked.
            ProductList productList = new ProductList(json);
            if (productList.isSuccess()) { // 返回数据没有异常
                JSONArray productsAllJsonArr = json.optJSONArray(products);
                productList.setProductsAllList(ProductsAll
                        .fromJsonArraytwo(productsAllJsonArr));

            }
            // Returned even when isSuccess() is false, with the list left null.
            return productList;
        }

    }

    /**
     * Returns the same object as fromJson_2, typed as the ServiceCallback base.
     */
    public static ServiceCallback fromJson(JSONObject json) {
        return fromJson_2(json);
    }

    /**
     * Fixed to the "products" key with nested elements; it behaves the same as fromJson(json,
     * "products").
     */
    public static ProductList fromJson_2(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            ProductList productList = new ProductList(json);
            if (productList.isSuccess()) { // 返回数据没有异常
                JSONArray productsAllJsonArr = json.optJSONArray("products");
                productList.setProductsAllList(ProductsAll
                        .fromJsonArray(productsAllJsonArr));

            }
            return productList;
        }
    }

    /**
     * Like fromJson_2 but with the array key chosen by the caller. Elements must wrap the product
     * under "product"; otherwise each entry's Product is null while its counts are still read.
     */
    public static ProductList fromJson(JSONObject json, String products) {
        if (json == null) {
            return null;
        } else {
            ProductList productList = new ProductList(json);
            if (productList.isSuccess()) { // 返回数据没有异常
                JSONArray productsAllJsonArr = json.optJSONArray(products);
                productList.setProductsAllList(ProductsAll
                        .fromJsonArray(productsAllJsonArr));

            }
            return productList;
        }
    }

    /**
     * Private so a full response reaches this class only through the factories; the public
     * no-argument constructor gives ServiceCallback no response.
     */
    private ProductList(JSONObject json) {
        super(json);
    }

    public List<ProductsAll> getProductsAllList() {
        return productsAllList;
    }

    public void setProductsAllList(List<ProductsAll> productsAllList) {
        this.productsAllList = productsAllList;
    }

    /**
     * One list row: a product plus per-row counts and a postId, which are set only when the row
     * was parsed by fromJson, not fromJsontwo.
     */
    public static class ProductsAll implements Serializable {
        private static final long serialVersionUID = 7776500181966754960L;
        private Product product;
        private String collectedCnt;
        private String commentedCnt;
        private String endorsedCnt;
        private String sharedCnt;
        private String postId;

        /**
         * A null array gives null and an empty array an empty list. The capacity is the array
         * length, an upper bound because non-object entries are skipped; for example
         * [{"product":{}}, 5] yields one entry.
         */
        public static List<ProductsAll> fromJsonArray(JSONArray arr) {
            if (arr == null) {
                return null;
            } else {
                List<ProductsAll> productsAllList = new ArrayList<ProductsAll>(
                        arr.length());
                for (int i = 0, len = arr.length(); i < len; i++) {
                    // optJSONObject returns null for a non-object element, fromJson turns that
                    // into null, and the check below drops it.
                    ProductsAll productsAll = fromJson(arr.optJSONObject(i));
                    if (productsAll != null) {
                        productsAllList.add(productsAll);
                    }
                }
                return productsAllList;
            }
        }

        public static ProductsAll fromJson(JSONObject json) {
            if (json == null) {
                return null;
            } else {
                ProductsAll productsAll = new ProductsAll();
                // A missing or non-object "product" gives a null Product, but the counts and
                // postId below are still read from the row.
                productsAll
                        .setProduct(Product.fromJson(json.optJSONObject("product")));
                productsAll.setCollectedCnt(JsonParser.parseString(json,
                        "collectedCnt"));
                productsAll.setCommentedCnt(JsonParser.parseString(json,
                        "commentedCnt"));
                productsAll.setEndorsedCnt(JsonParser.parseString(json,
                        "endorsedCnt"));
                productsAll.setSharedCnt(JsonParser
                        .parseString(json, "sharedCnt"));
                // postId exists both here and on Product: this one comes from the row, the
                // Product's from the nested object.
                productsAll.setPostId(JsonParser
                        .parseString(json, "postId"));
                return productsAll;
            }
        }

        /**
         * Same null and skip rules as fromJsonArray, but each element is parsed as a flat product
         * by fromJsontwo.
         */
        public static List<ProductsAll> fromJsonArraytwo(JSONArray arr) {
            if (arr == null) {
                return null;
            } else {
                List<ProductsAll> productsAllList = new ArrayList<ProductsAll>(
                        arr.length());
                for (int i = 0, len = arr.length(); i < len; i++) {
                    ProductsAll productsAll = fromJsontwo(arr.optJSONObject(i));
                    if (productsAll != null) {
                        productsAllList.add(productsAll);
                    }
                }
                return productsAllList;
            }
        }

        // The product fields sit directly in the given object here
        public static ProductsAll fromJsontwo(JSONObject json) {
            // Null in, null out, so fromJsonArraytwo drops non-object elements.
            if (json == null) {
                return null;
            } else {
                ProductsAll productsAll = new ProductsAll();
                // The whole row goes to Product.fromJson, so a postId in the row lands on the
                // Product, while this wrapper's collectedCnt, commentedCnt, endorsedCnt, sharedCnt
                // and postId stay null.
                productsAll.setProduct(Product.fromJson(json));
                return productsAll;
            }
        }

        public Product getProduct() {
            return product;
        }

        public void setProduct(Product product) {
            this.product = product;
        }

        public String getCollectedCnt() {
            return collectedCnt;
        }

        public void setCollectedCnt(String collectedCnt) {
            this.collectedCnt = collectedCnt;
        }

        public String getCommentedCnt() {
            return commentedCnt;
        }

        public void setCommentedCnt(String commentedCnt) {
            this.commentedCnt = commentedCnt;
        }

        public String getEndorsedCnt() {
            return endorsedCnt;
        }

        public void setEndorsedCnt(String endorsedCnt) {
            this.endorsedCnt = endorsedCnt;
        }

        public String getSharedCnt() {
            return sharedCnt;
        }

        public void setSharedCnt(String sharedCnt) {
            this.sharedCnt = sharedCnt;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

    }

    /**
     * A product summary with fewer fields than ProductDetail: no document images, detail text,
     * counts or flags, but with a postId.
     */
    public static class Product implements Serializable {
        private static final long serialVersionUID = 1L;
        private String productId;// 产品ID
        private String productSalesCompany;// 产品发行公司
        private String productMiniInvestPrice;// 起投金额
        private String productInvestPeriod;// 投资期限（天）
        private String productImgUrl;// 产品图片
        private String productStatus;// 产品状态
        private String productResvCnt;// 预约用户数量
        private String productReturnRate;// 预期年化收益
        private String productRiskName;// 风险等级名称
        private String productName;// 产品名称
        private String productType;// 产品类型
        private String productTypeName;// 产品类型名称
        private String productCode;//产品代码
        private String salePeriod;//认购日期From_To
        private String salePeriodFrom;//认购日期从多少日
        private String salePeriodTo;//认购日期至多少日
        private String postId;//贴子ID
        
        /**
         * Copies each key through JsonParser.parseString with no status check; a null object gives
         * null.
         */
        public static Product fromJson(JSONObject json) {
            if (json == null) {
                return null;
            } else {
                Product product = new Product();
                product.setProductId(JsonParser.parseString(json, "productId"));
                product.setProductSalesCompany(JsonParser.parseString(json,
                        "productSalesCompany"));
                product.setProductMiniInvestPrice(JsonParser.parseString(json,
                        "productMiniInvestPrice"));
                product.setProductInvestPeriod(JsonParser.parseString(json,
                        "productInvestPeriod"));
                product.setProductImgUrl(JsonParser.parseString(json,
                        "productImgUrl"));
                product.setProductStatus(JsonParser.parseString(json,
                        "productStatus"));
                product.setProductResvCnt(JsonParser.parseString(json,
                        "productResvCnt"));
                product.setProductReturnRate(JsonParser.parseString(json,
                        "productReturnRate"));
                // The risk name is read from productRiskLevelName, the same wire key ProductDetail
                // uses for its risk name.
                product.setProductRiskName(JsonParser.parseString(json,
                        "productRiskLevelName"));
                product.setProductName(JsonParser.parseString(json,
                        "productName"));
                product.setProductType(JsonParser.parseString(json,
                        "productType"));
                product.setProductTypeName(JsonParser.parseString(json,
                        "productTypeName"));
                product.setProductCode(JsonParser.parseString(json,
                        "productCode"));
                product.setSalePeriod(JsonParser.parseString(json,
                        "salePeriod"));
                product.setSalePeriodFrom(JsonParser.parseString(json,
                        "salePeriodFrom"));
                product.setSalePeriodTo(JsonParser.parseString(json,
                        "salePeriodTo"));
                // Read from the same object as the product fields, so it is filled for flat rows
                // as well.
                product.setPostId(JsonParser.parseString(json, "postId"));
                return product;
            }
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductSalesCompany() {
            return productSalesCompany;
        }

        public void setProductSalesCompany(String productSalesCompany) {
            this.productSalesCompany = productSalesCompany;
        }

        public String getProductMiniInvestPrice() {
            return productMiniInvestPrice;
        }

        public void setProductMiniInvestPrice(String productMiniInvestPrice) {
            this.productMiniInvestPrice = productMiniInvestPrice;
        }

        public String getProductInvestPeriod() {
            return productInvestPeriod;
        }

        public void setProductInvestPeriod(String productInvestPeriod) {
            this.productInvestPeriod = productInvestPeriod;
        }

        public String getProductImgUrl() {
            return productImgUrl;
        }

        public void setProductImgUrl(String productImgUrl) {
            this.productImgUrl = productImgUrl;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public String getProductResvCnt() {
            return productResvCnt;
        }

        public void setProductResvCnt(String productResvCnt) {
            this.productResvCnt = productResvCnt;
        }

        public String getProductReturnRate() {
            return productReturnRate;
        }

        public void setProductReturnRate(String productReturnRate) {
            this.productReturnRate = productReturnRate;
        }

        public String getProductRiskName() {
            return productRiskName;
        }

        public void setProductRiskName(String productRiskName) {
            this.productRiskName = productRiskName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getSalePeriod() {
            return salePeriod;
        }

        public void setSalePeriod(String salePeriod) {
            this.salePeriod = salePeriod;
        }

        public String getSalePeriodFrom() {
            return salePeriodFrom;
        }

        public void setSalePeriodFrom(String salePeriodFrom) {
            this.salePeriodFrom = salePeriodFrom;
        }

        public String getSalePeriodTo() {
            return salePeriodTo;
        }

        public void setSalePeriodTo(String salePeriodTo) {
            this.salePeriodTo = salePeriodTo;
        }

        /**
         * For a row parsed by ProductsAll.fromJson this is the nested product's postId, kept
         * separately from ProductsAll.getPostId.
         */
        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

    }
}
