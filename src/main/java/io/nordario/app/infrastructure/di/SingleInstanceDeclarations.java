/*
 * Wraps a Koin bean definition in a SingleInstanceFactory, indexes that factory under the
 * definition's primary type in the given module, and returns the factory.
 */
package io.nordario.app.infrastructure.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public abstract class SingleInstanceDeclarations {

    public static SingleInstanceFactory declareSingleInstance(final BeanDefinition beanDefinition, final Module module) {
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(instanceFactory);
        return instanceFactory;
    }
}
