/*
 * Captures a SplashActWorker and an ExchangeRepository. A Session arriving through invoke is
 * passed with both of them to SplashActWorker$doWork$2.buildResult, and that result is returned.
 * WorkerLambda kind 10 hands this object to consumeSuccess.
 */
package group.deny.app.data.worker;

import model.Session;

import com.elritix.data.ExchangeRepository;

import functions.Callback2;

public final class SplashInitializer implements Callback2 {
    public final SplashActWorker worker;
    public final ExchangeRepository source;

    public SplashInitializer(SplashActWorker worker, ExchangeRepository source) {
        this.worker = worker;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        ExchangeRepository repository = source;
        Session session = (Session) obj;
        return SplashActWorker$doWork$2.buildResult(worker, repository, session);
    }
}
