// Stand-in for Kotlin's lambda base under its release-build short name (m_2); hands on to kotlin.jvm.internal.Lambda.
package K4;

@SuppressWarnings("rawtypes")
public abstract class m_2 extends kotlin.jvm.internal.Lambda {
    public m_2(int arity) {
        super(arity);
    }
}
