/*
 * Wraps a list of ResultDataBean records, each holding a gold amount, nickname, id and type name
 * behind getters and setters.
 */
package com.zalronix.physician.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：邀请码明细
 */

public class InviteDetailBean implements Serializable {

    /**
     * Field name starts with a capital; the accessors still read as getResultData and
     * setResultData, while anything that looks up fields by name sees ResultData.
     */
    private List<ResultDataBean> ResultData;

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Static nested and Serializable with no serialVersionUID, so changing its fields breaks
     * copies serialized earlier.
     */
    public static class ResultDataBean implements Serializable {
        /**
         *       "Gold":"该记录获得/失去的金币数",
         "NickName":"用户昵称",
         "TableId":"记录ID",
         "TypeName":"成功邀请用户/佣金支出"
         */
        private int Gold;
        private String NickName;
        private int TableId;
        private String TypeName;

        public int getGold() {
            return Gold;
        }

        public String getNickName() {
            return NickName;
        }

        public int getTableId() {
            return TableId;
        }

        public String getTypeName() {
            return TypeName;
        }

        /**
         * Parameters are lowercase and fields capitalized, so the names never shadow each other
         * and no this. is needed.
         */
        public void setGold(int gold) {
            Gold = gold;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setTableId(int tableId) {
            TableId = tableId;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }
    }
}
