package base

import androidx.appcompat.app.AppCompatActivity
import com.velsatec.airnews.MyApplication

/**
 * The splash screen's base. inject() sets the fields by hand from the application (Hilt is not
 * run in this build).
 */
open class BaseActivitySplash : AppCompatActivity() {
    lateinit var mApplication: MyApplication

    fun inject() {
        mApplication = application as MyApplication
    }
}
