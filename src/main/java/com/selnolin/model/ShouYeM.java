/*
 * Models a page of four lists under data: carousel entries, columns, path entries and activity
 * entries. Columns are the only mutable part, with setters for check and num, so a caller can
 * update those values on loaded objects while every other field keeps its received value. Counts
 * and prices elsewhere, such as look_num, price and apply_number, are Strings and need parsing
 * before arithmetic.
 */
package com.selnolin.model;

import java.util.List;

public class ShouYeM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CarouselBean> carousel;
        private List<ColumnBean> column;
        private List<PathBean> path;
        private List<ActivityBean> activity;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<ColumnBean> getColumn() {
            return column;
        }

        public List<PathBean> getPath() {
            return path;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        /**
         * Has the same three fields as ShangChengShouYe.DataBean.CarouselBean but is a distinct
         * type, so the two cannot be assigned to each other and edits to one do not reach the
         * other.
         */
        public static class CarouselBean {
            private String img;
            private String redirect_type;
            private String redirect;

            public String getImg() {
                return img;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public String getRedirect() {
                return redirect;
            }
        }

        public static class ColumnBean {
            private String id;
            private String name;
            private String logo;
            /**
             * check and num are primitive ints defaulting to 0 when absent, and unlike the other
             * fields they can be changed later through their setters.
             */
            private int check;
            private int num;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public int getNum() {
                return num;
            }

            /**
             * setNum replaces the stored value outright; to add one, a caller reads getNum first,
             * e.g. 3 becomes 4 via setNum(getNum() + 1).
             */
            public void setNum(int num) {
                this.num = num;
            }
        }

        public static class PathBean {
            private String id;
            private String title;
            private String cover;
            /**
             * look_num is a String, so sorting by it as text would put "10" before "9"; parse it
             * first.
             */
            private String look_num;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        public static class ActivityBean {
            private String id;
            private String title;
            private String cover;
            private String price;
            private String apply_number;
            /**
             * expire_time is kept as a raw String; this class does not parse it or compare it with
             * the current time.
             */
            private String expire_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
            }

            public String getApply_number() {
                return apply_number;
            }

            public String getExpire_time() {
                return expire_time;
            }
        }
    }
}
