// Stand-in for Forge's net.minecraftforge.fml.common.eventhandler.EventBus (not the real Forge): finds @SubscribeEvent methods and calls them by priority.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class EventBus
{
	private static class Handler
	{
		final Object target;
		final Method method;
		final SubscribeEvent info;

		Handler(Object target, Method method)
		{
			this.target = target;
			this.method = method;
			this.info = method.getAnnotation(SubscribeEvent.class);
			method.setAccessible(true);
		}
	}

	private final List<Handler> handlers = new ArrayList<Handler>();
	private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

	/** An object registers its public handler methods; a Class registers its static ones. Registering twice adds nothing. */
	public void register(Object target)
	{
		if (!registered.add(target))
		{
			return;
		}
		boolean onlyStatic = target instanceof Class;
		Class<?> type = onlyStatic ? (Class<?>) target : target.getClass();
		for (Method method : type.getMethods())
		{
			// This stub skips methods with the wrong parameters; Forge throws
			// IllegalArgumentException for them instead.
			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])
					&& (!onlyStatic || Modifier.isStatic(method.getModifiers())))
			{
				Handler handler = new Handler(target, method);
				int i = 0;
				while (i < handlers.size() && handlers.get(i).info.priority().ordinal() <= handler.info.priority().ordinal())
				{
					i++;
				}
				handlers.add(i, handler);
			}
		}
	}

	/** Calls every matching handler in priority order; returns true when the event ended up cancelled. */
	public boolean post(Event event)
	{
		for (Handler handler : new ArrayList<Handler>(handlers))
		{
			if (!handler.method.getParameterTypes()[0].isInstance(event) || (event.isCanceled() && !handler.info.receiveCanceled()))
			{
				continue;
			}
			try
			{
				handler.method.invoke(Modifier.isStatic(handler.method.getModifiers()) ? null : handler.target, event);
			}
			catch (InvocationTargetException e)
			{
				if (e.getCause() instanceof RuntimeException)
				{
					throw (RuntimeException) e.getCause();
				}
				if (e.getCause() instanceof Error)
				{
					throw (Error) e.getCause();
				}
				throw new RuntimeException(e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
		}
		// Forge returns false for events that cannot be cancelled; this stub returns the flag as
		// it stands.
		return event.isCanceled();
	}
}
