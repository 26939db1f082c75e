/*
 * Carries a list of products together with two values for the whole list: a first-recharge flag
 * and a user level. Each ProductDatasDTO describes one package: prices, discounts, daily and
 * monthly figures and subscription variants, all kept as strings. It also holds integer flags, a
 * weight, a purchase limit, coupon data and type codes. String getters substitute an empty string
 * for null, and the list getter substitutes a new, unstored empty list. Product equality rests
 * solely on ios_set_meal_id, so lookups and de-duplication key on that string and ignore the int
 * id.
 */
package com.peltara.hurricane.a_bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductBeans {

    private List<ProductDatasDTO> product_datas;
    /**
     * Applies to the whole list and is separate from the per-product flag of the same name. Each
     * one is set and read on its own, and nothing here keeps the two in step.
     */
    private boolean showFirstReCharge;
    private int user_level;

    /**
     * Returns the stored list when one is set. Otherwise it returns a fresh empty list that is not
     * kept, so items added to it never reach the bean.
     */
    public List<ProductDatasDTO> getProduct_datas() {
        if (product_datas == null) {
            return new ArrayList<>();
        }
        return product_datas;
    }

    public void setProduct_datas(List<ProductDatasDTO> product_datas) {
        this.product_datas = product_datas;
    }

    public boolean isShowFirstReCharge() {
        return showFirstReCharge;
    }

    public void setShowFirstReCharge(boolean showFirstReCharge) {
        this.showFirstReCharge = showFirstReCharge;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    /**
     * One package entry. Because equality ignores every field except ios_set_meal_id, changing
     * prices or flags never changes how an entry matches in a collection.
     */
    public static class ProductDatasDTO {
        /**
         * id : 10
         * ios_set_meal_id : com.htsos.DO100ya500_withdraw
         * name : 提现金额：500元，加缴费用：100元
         * valid_time : 永久有效
         * price : 100.00
         * introduce : 加缴费用：100元
         * validDuration : L
         * payment_amont : 1
         * monthly_price : 50.00
         * discount : 20%
         */

        private int id;
        private String ios_set_meal_id;
        private String name;
        private String valid_time;
        /**
         * Amounts are strings such as "100.00" and "20%" in the sample above, and nothing here
         * converts them. A missing value reads as an empty string, which Double.parseDouble
         * rejects with NumberFormatException, so callers that compute with amounts must check for
         * empty first.
         */
        private String price;
        private String introduce;
        private String validDuration;
        private String payment_amont;
        private String monthly_price;
        private String discount;
        private String show_price;
        private String sub_show_price;
        private String sub_sale_price;
        private String discount_amount;
        private String sub_discount_amount;
        /**
         * Integer codes with no null fallback, so an absent value reads as 0.
         */
        private int first_double;
        private int first_sub;
        private int is_sub;
        private int weight;
        private String tag;
        private String day_price;
        private String sub_day_price;
        /**
         * Reads as 0 when not supplied, and nothing in this class enforces the limit.
         */
        private int buyLimit;
        private int set_menu_type;
        private String ios_pay_method;
        private int hasCoupon;//0 无/1有
        private String couponPrice;
        private String couponId;
        private String sub_payment_amont;
        /**
         * Per-product flag, independent of the ProductBeans flag with the same name.
         */
        private boolean showFirstReCharge;
        private String setting;
        private int paySubType;
        private int member_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            if (name == null) return "";
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValid_time() {
            if (valid_time == null) return "";
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }

        public String getPrice() {
            if (price == null) return "";
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShow_price() {
            if (show_price == null) return "";
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getSub_show_price() {
            if (sub_show_price == null) return "";
            return sub_show_price;
        }

        public void setSub_show_price(String sub_show_price) {
            this.sub_show_price = sub_show_price;
        }

        public String getSub_sale_price() {
            if (sub_sale_price == null) return "";
            return sub_sale_price;
        }

        public void setSub_sale_price(String sub_sale_price) {
            this.sub_sale_price = sub_sale_price;
        }

        public String getSub_discount_amount() {
            if (sub_discount_amount == null) return "";
            return sub_discount_amount;
        }

        public void setSub_discount_amount(String sub_discount_amount) {
            this.sub_discount_amount = sub_discount_amount;
        }

        public String getDiscount_amount() {
            if (discount_amount == null) return "";
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getIntroduce() {
            if (introduce == null) return "";
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getValidDuration() {
            if (validDuration == null) return "";
            return validDuration;
        }

        public void setValidDuration(String validDuration) {
            this.validDuration = validDuration;
        }

        public String getPayment_amont() {
            if (payment_amont == null) return "";
            return payment_amont;
        }

        public void setPayment_amont(String payment_amont) {
            this.payment_amont = payment_amont;
        }

        public String getSub_payment_amont() {
            if (sub_payment_amont == null) return "";
            return sub_payment_amont;
        }

        public void setSub_payment_amont(String sub_payment_amont) {
            this.sub_payment_amont = sub_payment_amont;
        }


        public String getMonthly_price() {
            if (monthly_price == null) return "";
            return monthly_price;
        }

        public void setMonthly_price(String monthly_price) {
            this.monthly_price = monthly_price;
        }

        public String getDiscount() {
            if (discount == null) return "";
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns an empty string for a missing id, but equals and hashCode read the raw field. So
         * an entry with a null meal id and one with an empty-string meal id show the same value
         * here, yet they are not equal.
         */
        public String getIos_set_meal_id() {
            if (ios_set_meal_id == null) return "";
            return ios_set_meal_id;
        }

        public void setIos_set_meal_id(String ios_set_meal_id) {
            this.ios_set_meal_id = ios_set_meal_id;
        }

        /**
         * Sets only ios_set_meal_id, which is enough to build a lookup key. Because equals uses
         * that field alone, new ProductDatasDTO("abc") equals any full entry whose ios_set_meal_id
         * is "abc", so list.indexOf or contains finds that entry.
         */
        public ProductDatasDTO(String ios_set_meal_id) {
            this.ios_set_meal_id = ios_set_meal_id;
        }

        public ProductDatasDTO() {
        }

        public int getFirst_double() {
            return first_double;
        }

        public void setFirst_double(int first_double) {
            this.first_double = first_double;
        }

        public int getFirst_sub() {
            return first_sub;
        }

        public void setFirst_sub(int first_sub) {
            this.first_sub = first_sub;
        }

        public int getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(int is_sub) {
            this.is_sub = is_sub;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getTag() {
            if (tag == null) return "";
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getDay_price() {
            if (day_price == null) return "";
            return day_price;
        }

        public void setDay_price(String day_price) {
            this.day_price = day_price;
        }

        public String getSub_day_price() {
            if (sub_day_price == null) return "";
            return sub_day_price;
        }

        public void setSub_day_price(String sub_day_price) {
            this.sub_day_price = sub_day_price;
        }

        public String getIos_pay_method() {
            if (ios_pay_method == null) return "";
            return ios_pay_method;
        }

        public void setIos_pay_method(String ios_pay_method) {
            this.ios_pay_method = ios_pay_method;
        }

        public int getSet_menu_type() {
            return set_menu_type;
        }

        public void setSet_menu_type(int set_menu_type) {
            this.set_menu_type = set_menu_type;
        }

        public int getHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(int hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        public String getCouponPrice() {
            if (couponPrice == null) return "";
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCouponId() {
            if (couponId == null) return "";
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public boolean isShowFirstReCharge() {
            return showFirstReCharge;
        }

        public void setShowFirstReCharge(boolean showFirstReCharge) {
            this.showFirstReCharge = showFirstReCharge;
        }


        public String getSetting() {
            if (setting == null) return "";
            return setting;
        }

        public void setSetting(String setting) {
            this.setting = setting;
        }


        /**
         * Compares ios_set_meal_id alone through Objects.equals. Entries with different int ids
         * but the same meal id are equal. Two entries that both lack a meal id are also equal,
         * since Objects.equals(null, null) is true.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            ProductDatasDTO that = (ProductDatasDTO) obj;
            return Objects.equals(ios_set_meal_id, that.ios_set_meal_id);
        }

        /**
         * Hashes the same single field that equals compares, so hash-based collections agree with
         * equals. A null meal id hashes to 31, since Objects.hash computes 31 * 1 + 0.
         */
        @Override
        public int hashCode() {
            return Objects.hash(ios_set_meal_id);
        }

        public int getBuyLimit() {
            return buyLimit;
        }

        public void setBuyLimit(int buyLimit) {
            this.buyLimit = buyLimit;
        }

        public int getPaySubType() {
            return paySubType;
        }

        public void setPaySubType(int paySubType) {
            this.paySubType = paySubType;
        }

        /**
         * Plain int like the other type codes, reading as 0 when absent.
         */
        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }
    }
}
