// The page's side of the bridge to WVJBWebViewClient: Java calls _handleMessageFromJava with
// {handlerName, data, callbackId} or {responseId, responseData}; the page sends through WVJBInterface.
(function () {
    var handlers = {};
    var callbacks = {};
    var uniqueId = 0;
    function send(message) {
        window.WVJBInterface.send(JSON.stringify(message));
    }
    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, responseCallback) {
            var message = {handlerName: name, data: data};
            if (responseCallback) {
                var id = 'js_cb_' + (++uniqueId);
                callbacks[id] = responseCallback;
                message.callbackId = id;
            }
            send(message);
        },
        _handleMessageFromJava: function (message) {
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) callback(message.responseData);
                return;
            }
            var handler = handlers[message.handlerName];
            if (!handler) return;
            handler(message.data, function (responseData) {
                if (message.callbackId) send({responseId: message.callbackId, responseData: responseData});
            });
        }
    };
})();
