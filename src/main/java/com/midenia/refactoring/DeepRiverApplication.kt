/*
 * The Application subclass for the process: onCreate first starts Fresco with its native code
 * turned off, then builds the AppModule, which stays in this object for as long as the process
 * lives.
 */
package com.midenia.refactoring

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.midenia.refactoring.di.AppModule

class DeepRiverApplication : Application() {

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appModule: AppModule
        private set

    override fun onCreate() {
        super.onCreate()
        // Fresco shows the question pictures. Its Java code paths are used, so it starts without
        // its native libraries.
        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build(),
            null,
            false
        )
        // AppModule receives this Application as its context.
        appModule = AppModule(this)
    }
}
