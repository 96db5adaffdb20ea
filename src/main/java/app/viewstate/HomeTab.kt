package app.viewstate

/** The app's home tabs: the profile, the conversation (Play) and the saved transcripts. */
enum class HomeTab { Profile, Play, Transcripts }
