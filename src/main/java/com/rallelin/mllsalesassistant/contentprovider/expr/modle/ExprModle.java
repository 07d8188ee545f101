/*
 * Holder for one Expr entry's id and name as read from the list reply. Either field stays null
 * when the reply lacks it.
 */
package com.rallelin.mllsalesassistant.contentprovider.expr.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

public class ExprModle extends BaseModle {

    private String exprId;

    private String exprName;

    public String getExprId() {
        return exprId;
    }

    public void setExprId(String exprId) {
        this.exprId = exprId;
    }

    public String getExprName() {
        return exprName;
    }

    public void setExprName(String exprName) {
        this.exprName = exprName;
    }

}
