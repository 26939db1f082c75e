/*
 * Pairs a popular-app list with a version, defaulting to empty and 0.
 */
package com.peltara.hurricane.a_bean

data class PopularAppLists( var list : java.util.ArrayList<PopularAppBean> = arrayListOf(),var  version : Long =0
){

}
