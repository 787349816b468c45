/*
 * Holds the parsed dictionary response as a list of groups, each holding a list of items that
 * carry only an id. UserInfoPresenter fills it with fastjson's parseObject, which sets the fields
 * through these setters, and passes the result to its view.
 */
package com.drarelio.delivery.major.bean;

import com.drarelio.base.bean.BaseBean;
import java.util.List;

/**
 * 字典: /common/dictionary/getDictionarys 的返回 {code, msg, data: [字典]}。
 */
public class GetDiscoverBean extends BaseBean {

    /**
     * Stays null when the response has no data field, because no default list is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** 字典项 */
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private String dictionaryId;

            public String getDictionaryId() {
                return dictionaryId;
            }

            public void setDictionaryId(String dictionaryId) {
                this.dictionaryId = dictionaryId;
            }
        }
    }
}
