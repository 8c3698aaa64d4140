/*
 * Carries state between suspensions of EntryProcessor.process: invokeSuspend stores the incoming
 * result in entityTypes, sets the top bit of chunksSize and hands this object back to the owner's
 * process method.
 */
package app.coroutine;

import java.util.Iterator;
import java.util.Map;

import continuations.ContinuationRef;
import lock.LockHandle;
import suspending.ContinuationBase;

public final class ContinuationState extends ContinuationBase {
   public final EntryProcessor Continuation;
   public EntryHandler serviceLocator;
   public Iterator subscriptions;
   public LockHandle onAddCallback;
   public Map accessCreators;
   public Object paramsClass;
   public Map globalAccessFactories;
   public Object entityTypes;

   public int chunksSize;

   public ContinuationState(EntryProcessor owner, ContinuationRef completion) {
      super(completion);
      // The owner is fixed at construction; each invokeSuspend calls back into it.
      this.Continuation = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.entityTypes = result;
      // the sign bit tells the owner to resume from the saved state
      this.chunksSize |= Integer.MIN_VALUE;
      return this.Continuation.process(this);
   }

}
