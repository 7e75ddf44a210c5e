package unnamed;

import java.util.List;

/**
 * 错误事件派发器
 * 请求失败时的错误通知
 */
public class ErrorDispatcher {
    private final Dispatcher dispatcher;
    private final ErrorSink errorSink;

    public ErrorDispatcher(Dispatcher dispatcher, ErrorSink errorSink) {
        this.dispatcher = dispatcher;
        this.errorSink = errorSink;
    }

    /**
     * 处理组合异常，拆分子异常单独逐个发布
     *
     * @param compositeException 组合异常
     */
    private void handleComposite(CompositeException compositeException) {
        // Each sub-exception goes back through handleError, so nested composites are split as
        // well.
        List<Throwable> throwableList = compositeException.getExceptions();
        for (Throwable throwable : throwableList) {
            this.handleError(throwable);
        }
    }

    /**
     * 开启事件分发
     */
    public void start() {
        // start and stop pass the same sink, so they must be called on the same instance.
        this.dispatcher.start(this.errorSink);
    }

    /**
     * 消息接收&发布
     *
     * @param throwable 即将被通知的错误事件对象
     */
    public void handleError(Throwable throwable) {
        // Every non-composite throwable becomes its own task posted to the dispatcher.
        if (throwable instanceof CompositeException) {
            handleComposite((CompositeException) throwable);
        } else {
            ErrorNotifyTask task = new ErrorNotifyTask(this.errorSink, throwable);
            this.dispatcher.post(task);
        }
    }

    /**
     * 停止事件分发
     */
    public void stop() {
        this.dispatcher.stop(this.errorSink);
    }
}
