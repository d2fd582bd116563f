package messages

import fragment.NotificationListFragment

/** The hub's Messages tab: the signed-in user's messages, reloaded when the tab shows again. */
class MessagesFragment : NotificationListFragment()
