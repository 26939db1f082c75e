/*
 * Provides a plain BaseViewModel for account screens, with a no-argument constructor that takes
 * the application context from ConfigUtils.
 */
package com.peltara.hurricane.e_account

import android.app.Application

import com.fy.baselibrary.application.ioc.ConfigUtils
import com.fy.baselibrary.application.mvvm.BaseViewModel

open class AccountModel : BaseViewModel {
    constructor(application: Application) : super(application)
    constructor() : this(ConfigUtils.getAppCtx() as Application)

}
