package com.zenneto.notification

import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonParser
import com.zenneto.data.application.ApplicationDao
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The work the app does in the background: the hourly config refresh. */
class BackgroundWorkTest : AppTest() {

    @Test
    fun hourlyRefreshBringsAModuleSwitchedOnTheServer() {
        loggedActivity()
        assertFalse(ApplicationDao.isModuleSecretAdmirersEnable())
        call("POST", "__stub/module/secret_admirers/1")
        // the hour is up: WorkManager runs the refresh the launcher enqueued
        val context = RuntimeEnvironment.getApplication()
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("refreshApplicationConfig").get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(work.id)
        idleUntil("the module switched on") { ApplicationDao.isModuleSecretAdmirersEnable() }
    }
}
