package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.airnews.businesslogic.pojo.notification.PojoNotificationListData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.notification.ViewModelNotification
import databinding.FragmentNotificationBinding

/**
 * The signed-in user's messages (apivr3/notificationlist, ViewModelNotification); a tapped one
 * opens what it links to (notification.NotificationHandler). From a tapped push, the hub opens it
 * at that message (item, its id): the list scrolls to it once it has come in.
 */
open class NotificationListFragment(val item: Int = 0) : BaseFragment() {
    lateinit var viewModel: ViewModelNotification

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[ViewModelNotification::class.java]
        viewModel.appContext = requireActivity().application
        val binding = FragmentNotificationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        if (item != 0) binding.recyclerView.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val at = viewModel.notificationList.indexOfFirst { (it as PojoNotificationListData).id == item.toString() }
                if (at < 0) return
                binding.recyclerView.scrollToPosition(at)
                binding.recyclerView.adapter!!.unregisterAdapterDataObserver(this)
            }
        })
        if (viewModel.notificationList.isEmpty()) viewModel.loadNotifications()
        return binding.root
    }

    override fun refresh() = viewModel.handler.onRefresh()
}
