// Stand-in for the B4A runtime's B4AClass: the base of class modules, holding the instance's BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The activity BA the instance was made under, or its own BA when there is none (services). */
        public BA getActivityBA() {
            if (ba == null)
                return null;
            BA a = ba.getActivityBA();
            return a != null ? a : ba;
        }
    }
}
