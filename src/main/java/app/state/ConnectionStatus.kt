package app.state

/**
 * State of one connection (internet, websocket, WebRTC, conversation) shown in the debug panel.
 */
enum class ConnectionStatus { Connected, Connecting, Disconnected }
