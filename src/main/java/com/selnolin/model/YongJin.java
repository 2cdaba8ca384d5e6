/*
 * Holds one page of records under data: a PaginateBean with the page count and a list of entries
 * with a description, amount, balance and creation time. Amounts and balances are Strings, so
 * arithmetic over them needs parsing first.
 */
package com.selnolin.model;

import java.util.List;

public class YongJin {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PaginateBean paginate;
        private List<ListBean> list;

        public PaginateBean getPaginate() {
            return paginate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PaginateBean {
            private int page_count;

            public int getPage_count() {
                return page_count;
            }
        }

        public static class ListBean {
            private String desc;
            private String amount;
            /**
             * balance is stored per entry as given and is not recomputed from amount; for example
             * balance "20" and amount "-5" are never turned into 15 by this class.
             */
            private String balance;
            private String create_time;

            public String getDesc() {
                return desc;
            }

            public String getAmount() {
                return amount;
            }

            public String getBalance() {
                return balance;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
