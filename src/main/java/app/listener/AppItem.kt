package app.listener

/** An app that the daily notification shows: what showNotification takes. */
class AppItem(val title: String, val des: String, val iconUrl: String, val appUrl: String)
