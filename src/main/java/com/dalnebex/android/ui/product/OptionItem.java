/*
 * A serializable id and label pair for one option; OptionAdapter displays the label and compares
 * the id with its selected ID to decide which row to highlight.
 */
package com.dalnebex.android.ui.product;

import java.io.Serializable;

public class OptionItem implements Serializable {
    private static final long serialVersionUID = -7872477895570842509L;

    private String id;

    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
