/*
 * Looks up the back button, the title and the list with findViewById plus !!, so a missing id
 * fails with NullPointerException at construction. setViewModel installs an inline adapter that
 * reads viewModel.languages by position each time a row is bound.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.viewmodel.activity.ViewModelChooseLanguage
import handlers.ActivityClickHandler
import ui.LanguageSelectionListener

/**
 * Binding of activity_choose_language: the back button, the title and the list of languages, one
 * layout_item_choose_language row each (its name, checked as is_checked says; a tap goes to the
 * language listener).
 */
class ActivityChooseLanguageBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val backButton: ImageView = root.findViewById<ImageView>(R.id.backButton)!!
    @JvmField val titleView: TextView = root.findViewById<TextView>(R.id.titleView)!!
    @JvmField val languageList: RecyclerView = root.findViewById<RecyclerView>(R.id.languageList)!!
    /**
     * setLanguageListener must be called before any row is tapped. Tapping earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var languageListener: LanguageSelectionListener

    fun setClickHandler(clickHandler: ActivityClickHandler) = backButton.setOnClickListener(clickHandler)

    fun setLanguageListener(languageListener: LanguageSelectionListener) {
        this.languageListener = languageListener
    }

    fun setViewModel(viewModel: ViewModelChooseLanguage) {
        languageList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The size is read on every call, so it follows the view model's current list.
            override fun getItemCount() = viewModel.languages.size

            // viewType is ignored, so every row uses the same holder with no fields. The binding
            // happens directly on itemView.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_item_choose_language, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val language = viewModel.languages[position]
                // The root of layout_item_choose_language must be a CheckedTextView, or this cast
                // fails.
                val row = holder.itemView as CheckedTextView
                row.text = language.languageName
                row.isChecked = language.is_checked
                // The click listener is set again on every bind. A recycled row therefore reports
                // the language it currently shows, not the one it showed before.
                row.setOnClickListener { languageListener.onLanguageSelected(language) }
            }
        }
    }
}
