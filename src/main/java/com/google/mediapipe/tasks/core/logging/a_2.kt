/*
 * Lets one class fill many unrelated callback roles. Most interface methods branch on the
 * constructor integer, so one instance can act as several things: a proto or work-item mapper, a
 * media extractor factory, a factory for transport, database or Firestore components, or an enable
 * hook for crash, error-report, codeless and ANR handling. It can also act as a task continuation,
 * a store selector or a clock. The instance holds no other state; the branches share only global
 * singletons such as CrashShieldHandler, UserSettings and SdkConfig. The integer is never checked,
 * so an unlisted value runs each method's default branch.
 */
package com.google.mediapipe.tasks.core.logging

import analysis.ExceptionAnalyzer
import android.util.Log
import anr.AnrDetector
import anr.AnrHandler
import callbacks.ValueConsumer
import codeless.CodelessManager
import collections.ListUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.google.mediapipe.proto.MediaPipeLoggingProto
import comparators.ReportComparator
import components.ComponentFactory
import core.Feature
import core.FeatureCallback
import core.FeatureManager
import core.Utility
import core.Validate
import crash.CrashHandler
import errors.ErrorReportData
import extractor.Extractor
import extractor.ExtractorsFactory
import filters.ReportFileFilter
import io.intercom.android.sdk.state.State
import io.intercom.android.sdk.store.Store
import io.intercom.android.sdk.utilities.commons.TimeProvider
import java.io.File
import java.util.concurrent.TimeUnit
import loader.InstrumentDataLoader
import lookup.TaskResult
import mapping.Mapper
import mp4.Mp4Extractor
import ogg.OggExtractor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payload.PayloadReaderFactory
import requests.PostRequests
import results.WorkItemResult
import sdk.GraphRequest
import sdk.GraphRequestAsyncTask
import sdk.GraphRequestBatch
import sdk.ReportCallback
import sdk.SdkConfig
import sdk.UserSettings
import shared.CrashReports
import shield.CrashShieldHandler
import subtitles.SubtitleParsers
import support.ComponentContainer
import support.InstrumentUtility
import timing.TimestampAdjuster
import transport.Transformer
import ts.Ac3Extractor
import ts.Ac4Extractor
import ts.AdtsExtractor
import ts.PsExtractor
import ts.TsExtractor
import wav.WavExtractor
import work.WorkItem

/** Shared implementation of several small callbacks; [a] selects the behaviour each method runs. */
class a_2(@JvmField val a: Int)  : Transformer,ComponentFactory ,ValueConsumer,FeatureCallback,Store.Selector<Any?>,ExtractorsFactory,Continuation<Any?, Task<Any?>>,Mapper ,TimeProvider{

    override fun accept(o: Any?) {
        val data = o as String
    }
    /**
     * Only zero is special here: 0 turns a MediaPipe log extension proto into its byte array.
     * Every other value, including those the other methods use, wraps the input as a
     * WorkItemResult. An input of the wrong type fails with ClassCastException.
     */
    override fun apply(o: Any?): Any {
         return when(this.a){
             0 ->  {
                    (o as MediaPipeLoggingProto.MediaPipeLogExtension).toByteArray()
             }
             else ->{
                 val task = o as WorkItem
                 return WorkItemResult(task)
             }
        }

    }
    /**
     * Always returns a one-element array, so each instance yields exactly one extractor. Values 20
     * to 24 pick the AC-3, AC-4, ADTS, PS and TS extractors, 10 picks MP4 and 11 picks Ogg. Any
     * other value, for example 0, falls back to WAV.
     */
    override fun createExtractors(): Array<Extractor> {
          // The default subtitle parser factory is read on every call, but only the TS (24) and
          // MP4 (10) branches pass it on.
          val subtitleParserFactory = SubtitleParsers.defaultFactory
          return when (this.a){
              20->{
                  arrayOf<Extractor>(Ac3Extractor())
              }
              21->{
                  arrayOf<Extractor>(Ac4Extractor())
              }
              22->{
                  arrayOf<Extractor>(AdtsExtractor())
              }
              23->{
                  arrayOf<Extractor>(PsExtractor())
              }
              24->{
                  // The TS extractor gets a timestamp adjuster starting at 0 and a payload reader
                  // factory built from an empty list.
                  arrayOf<Extractor>(TsExtractor(1,subtitleParserFactory, TimestampAdjuster(0L),PayloadReaderFactory(ImmutableList.of())))
              }
              10-> {
                  arrayOf<Extractor>(Mp4Extractor(subtitleParserFactory,16))
              }
              11->{
                  arrayOf<Extractor>(OggExtractor())
              }
              else -> {
                 arrayOf<Extractor>(WavExtractor())
              }
          }
    }

    /**
     * Maps the integer to a registrar call with the container. Values 5, 6 and 7 call
     * TransportRegistrar's c, b and a, and 3 calls the database registrar. Anything else, for
     * example 12, builds the Firestore component.
     */
    override fun create(transportFactory:ComponentContainer) :Any{

         when(this.a){
            5 ->return TransportRegistrar.c(transportFactory)
            6 ->return TransportRegistrar.b(transportFactory)
            7 ->return TransportRegistrar.a(transportFactory)
            3 ->return DatabaseRegistrar.a(transportFactory)
            else -> return FirestoreRegistrar.a(transportFactory)
        }
    }

    /**
     * Reacts to a feature check result, with the integer picking the feature: 12 is crash handling
     * plus crash shield, 13 is error reports, 4 is codeless, and any other value is ANR detection.
     * Only the error-report branch uses the counter i.
     */
    override fun onCompleted(enable: Boolean) {
        var i=0
        when(this.a){
            12-> {
                // Crash handling is only ever switched on here; a false result leaves everything
                // as it is.
                if (!enable) {
                    return
                }
                // The lock stops two concurrent enables from both seeing a null instance and
                // installing two handlers.
                synchronized(CrashHandler.lock) {
                    if (UserSettings.getAutoLogAppEventsEnabled()) {
                        CrashReports.sendExceptionReports()
                    }
                    // Repeat calls only log a warning, so the existing handler chain is never
                    // wrapped twice.
                    if (CrashHandler.instance != null) {
                        Log.w("q5.a", "Already enabled!")
                    } else {
                        // The previous default handler is captured before it is replaced, so the
                        // new handler can be built around it.
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashHandler.instance = CrashHandler(defaultUncaughtExceptionHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                    }
                }
                // Crash shield setup runs outside the lock and only when its own feature is on.
                // Reports are gathered only if auto logging is on and data processing is not
                // restricted.
                if (FeatureManager.isEnabled(Feature.CrashShield)) {
                    ExceptionAnalyzer.enabled = true
                    if (UserSettings.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                        val reportDir = InstrumentUtility.getInstrumentReportDir()
                        val listFiles = if (reportDir == null) {
                            arrayOf<File>()
                        } else {
                            // A null listing, as from an unreadable directory, counts as no files.
                            reportDir.listFiles(ReportFileFilter(7)) ?: arrayOf()
                        }
                        val arrayList = ArrayList<GraphRequest>()
                        val length = listFiles.size
                        var index = 0
                        while (index < length) {
                            val instrumentData = InstrumentDataLoader.load(listFiles[index])
                            // Invalid instrument data is skipped. Each valid file becomes one POST
                            // to the application's instruments path, with the data under
                            // crash_shield.
                            if (instrumentData.isValid()) {
                                val jSONObject = JSONObject()
                                try {
                                    // If building the body throws JSONException, only this file's
                                    // request is dropped and the loop moves on.
                                    jSONObject.put("crash_shield", instrumentData.toString())
                                    arrayList.add(
                                        PostRequests.newPostRequest(
                                            null,
                                            String.format("%s/instruments", SdkConfig.getApplicationId()),
                                            jSONObject,
                                            ReportCallback(instrumentData,1)
                                        )
                                    )
                                } catch (unused: JSONException) {
                                }
                            }
                            index++
                        }
                        // An empty batch is never sent. Otherwise the batch is checked for nulls
                        // and all requests go out together on the SDK executor.
                        if (!arrayList.isEmpty()) {
                            val batch = GraphRequestBatch(arrayList)
                            Validate.notEmptyAndContainsNoNulls(batch)
                            GraphRequestAsyncTask(batch).executeOnExecutor(SdkConfig.getExecutor(), *arrayOf<Void>())
                        }
                    }
                    // The shield flag is set after the upload attempt, whether or not any report
                    // files were found.
                    CrashShieldHandler.enabled = true
                }
                FeatureManager.isEnabled(Feature.ThreadCheck)
            }
            13 -> {
                // Only an enabled result triggers sending; false does nothing for this feature.
                if (enable) {
                    if (UserSettings.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                        val reportDir = InstrumentUtility.getInstrumentReportDir()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ReportFileFilter(8)) ?: arrayOf()
                        }
                        val reports = ArrayList<ErrorReportData>()
                        for (file in files) {
                            val report = ErrorReportData()
                            val name = file.name
                            report.filename = name
                            // The stored JSON is looked up by file name. If the file is missing,
                            // or its JSON has no error_message, errorMessage stays null and the
                            // report is skipped.
                            val json = InstrumentUtility.readFile(name)
                            if (json != null) {
                                // A missing timestamp reads as 0, so it never blocks a report
                                // whose JSON was read.
                                report.timestamp = json.optLong("timestamp", 0L)
                                report.errorMessage = json.optString("error_message", null)
                            }
                            if (report.errorMessage != null && report.timestamp != null) {
                                reports.add(report)
                            }
                        }
                        // Sorting comes before the cap, so the order set by ReportComparator
                        // decides which 1000 are kept when there are more.
                        ListUtils.sortWith(reports, ReportComparator(22))
                        val array = JSONArray()
                        // At most 1000 reports are sent.
                        while (i < reports.size && i < 1000) {
                            array.put(reports[i])
                            i++
                        }
                        // The callback is given the whole sorted list, not only the entries placed
                        // in the array.
                        InstrumentUtility.sendReports("error_reports", array, ReportCallback(reports, 2))
                    }
                }
            }
            4 -> {
                // Unlike the other branches, false is acted on here: the codeless flag is set to
                // the value received.
                if (enable) {
                    // This is skipped while CodelessManager is marked as crashing. A throwable
                    // from the set goes to the crash shield instead of propagating.
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                        try {
                            CodelessManager.isCodelessEnabled.set(true)
                        } catch (th3: Throwable) {
                            CrashShieldHandler.handleThrowable(CodelessManager::class.java, th3)
                        }
                    }
                } else {
                    if (!CrashShieldHandler.isObjectCrashing(CodelessManager::class.java)) {
                        try {
                            CodelessManager.isCodelessEnabled.set(false)
                        } catch (th4: Throwable) {
                            CrashShieldHandler.handleThrowable(CodelessManager::class.java, th4)
                        }
                    }
                }
            }
            else -> {
                if (!enable ) {
                    return
                }

                // Locking on the handler class makes concurrent enables run one at a time.
                synchronized(AnrHandler::class.java) {
                    if (CrashShieldHandler.isObjectCrashing(AnrHandler::class.java)) {
                        return
                    }
                    try {
                        // getAndSet makes the setup run once: a later call sees true and returns
                        // without resending reports or scheduling another detector.
                        if (AnrHandler.enabled.getAndSet(true)) {
                            return
                        }
                        if (UserSettings.getAutoLogAppEventsEnabled()) {
                            AnrHandler.sendAnrReports()
                        }
                        // The detector has its own crash-shield check and try block, so a failure
                        // there is charged to AnrDetector rather than AnrHandler.
                        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
                            return
                        }
                        try {
                            // The task starts at once, then waits 500 ms after each run ends
                            // before starting the next, so runs never overlap.
                            AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.detectionTask, 0, 500, TimeUnit.MILLISECONDS)
                        } catch (th5: Throwable) {
                            CrashShieldHandler.handleThrowable(AnrDetector::class.java, th5)
                        }
                    } catch (th6: Throwable) {
                        CrashShieldHandler.handleThrowable(AnrHandler::class.java, th6)
                    }
                }
            }
        }

    }

    /**
     * A successful task's TaskResult is unwrapped into its value; a failed task passes its
     * exception on unchanged. A successful result of any other type throws ClassCastException.
     */
    override fun then(task: Task<Any?>): Task<Any?> {
        return if (task.isSuccessful) {
            Tasks.forResult((task.result as TaskResult).value)
        } else Tasks.forException(task.exception!!)
    }

    override fun transform(input: Any?): Any? {
          // As a store selector, picks the programmatic carousel part out of the full state.
          val state = input as State
          return state.programmaticCarouselState()
    }

    /**
     * This is wall-clock time, so values can jump when the device clock is changed.
     */
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
