package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.velsatec.airnews.businesslogic.viewmodel.fragment.notification.ViewModelNotification
import databinding.FragmentNotificationBinding

/**
 * The signed-in user's messages (apivr3/notificationlist, ViewModelNotification); a tapped one
 * opens what it links to (notification.NotificationHandler). The hub opens it from a tapped push
 * with the message's id, item.
 */
open class NotificationListFragment(val item: Int = 0) : BaseFragment() {
    lateinit var viewModel: ViewModelNotification

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[ViewModelNotification::class.java]
        viewModel.appContext = requireActivity().application
        val binding = FragmentNotificationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        if (viewModel.notificationList.isEmpty()) viewModel.loadNotifications()
        return binding.root
    }

    override fun refresh() = viewModel.handler.onRefresh()
}
