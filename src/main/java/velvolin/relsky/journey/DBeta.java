package velvolin.relsky.journey;

/*
	 * Klasse zur Speicherung des relativist. Geschwindigkeitsbeta, v = c*beta, 0<beta<1.
	 * eps = 1 => val = beta; eps != 1 => beta = val - eps
	 * (mit val = 1 und eps = 1-beta, falls 1-beta < EPS)
	 */
	public class DBeta implements Cloneable {
		public static final double BETA_EPS = 0.0001;
		public static final double EPS = 0.000001;
		public double val;
		public double eps;
		public DBeta(){
			val = 0.0;
			eps = 1.0;
		}

		public DBeta(double _val, double _eps) {
			val = _val;
			eps = _eps;
		}

		public DBeta(double beta) {
			setBeta(beta);
		}

		public double getBeta() {
			// An eps of exactly 1 is the marker for a plain beta stored in val.
			return (eps == 1) ? val : (val - eps); // gibt beta-Wert zurück
		}

		public void setBeta(double _beta) {
			// For example, beta=0.9999995 is stored as val=1 and eps=5e-7.
			if ((1 - _beta) < EPS) {
				val = 1.0;
				eps = 1 - _beta;
			} else {
				val = _beta;
				eps = 1.0;
			}
		}

		public Object clone() {
			return new DBeta(val, eps);
		}

		public boolean isEqNull() {
			if ((eps == 1.0) && (val == 0.0))
				return true;
			if ((eps == 0.0) && (val == 1.0))
				return true;
			return false;
		}

		public String toString() {
			return ("beta: " + getBeta() + " val:" + val + " eps:" + eps);
		}
	}
