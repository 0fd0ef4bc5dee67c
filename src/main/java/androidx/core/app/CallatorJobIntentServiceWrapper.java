/*
 * Wraps each work item that JobIntentService hands out so that reading its intent and completing
 * it are counted in DebugInfo counters and so that exceptions from dequeuing or completing never
 * reach the service. dequeueWork is the entry point: it takes work from the superclass and returns
 * a WrappedWorkItem around it, and the service then calls getIntent and complete on that wrapper.
 */
package androidx.core.app;

import android.content.Intent;

import com.callator.mobile.sdk.model.debug.DebugInfo;

public abstract class CallatorJobIntentServiceWrapper extends JobIntentService {

    @Override
    JobIntentService.GenericWorkItem dequeueWork() {
        DebugInfo.mJobIntentServiceWrapper1++;
        try {
            JobIntentService.GenericWorkItem work = super.dequeueWork();
            if (work != null) {
                DebugInfo.mJobIntentServiceWrapper2++;
                return new WrappedWorkItem(work);
            } else {
                return null;
            }
        } catch (Exception e) {
            // failures while dequeuing are swallowed and treated as "no work"
            return null;
        }
    }


    /**
     * Each call goes through to the wrapped item after a null check: a null delegate gives a null
     * intent and a complete that does nothing, and an exception thrown by the delegate's complete
     * is dropped.
     */
    private class WrappedWorkItem implements JobIntentService.GenericWorkItem {

        final JobIntentService.GenericWorkItem delegate;

        WrappedWorkItem(JobIntentService.GenericWorkItem delegate) {
            DebugInfo.mJobIntentServiceWrapper3++;
            this.delegate = delegate;
        }

        @Override
        public Intent getIntent() {
            DebugInfo.mJobIntentServiceWrapper4++;
            if (delegate != null) {
                DebugInfo.mJobIntentServiceWrapper5++;
                return delegate.getIntent();
            }
            return null;
        }

        @Override
        public void complete() {
            DebugInfo.mJobIntentServiceWrapper6++;
            try {
                if (delegate != null) {
                    DebugInfo.mJobIntentServiceWrapper7++;
                    delegate.complete();
                }
            } catch (Exception ignore) {}
        }

    }


}
