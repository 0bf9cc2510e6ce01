/*
 * Computes the twin-paradox journey of a rocket with constant proper acceleration alpha, in four
 * phases of equal rocket time TsMax: it accelerates away, brakes, accelerates back and brakes at
 * home. The single-hyperbola primitives convert between proper time and coordinate time and give
 * velocity and position from a start velocity u and a start position. The zwilling_* methods chain
 * these primitives: each splits rocket or Earth time into phase ranges and restarts a primitive
 * with the velocity and position reached at the previous boundary. Velocities are passed as DBeta,
 * so speeds very close to c keep their precision through eps. All values are SI, with sol as c.
 */
package velvolin.relsky.journey;

public class CFunctions {
	// Lichtjahr in m
	public static double lj = 9460730472580800.0;
	/**
	 * Same value as sol; Converter multiplies it by a count of seconds to get the metres per light
	 * unit.
	 */
	public static double ls = 299792458.0;
	// Lichtgeschwindigkeit in m/s
	public static double sol = 299792458.0;
	// Betrag der Erdbeschleunigung in m/s^2
	public static double grav = 9.8;
	// max_x: maximale Strecke in m, wird fuer zwilling_maxTime benutzt
	public static double max_x = 1.296120074801E26;

	double dTs = 22;
	double step = 10_000;
	/**
	 * Seconds per year of 365.25 days (365.25 × 86400); test() combines it with dTs, a phase
	 * length in years.
	 */
	double jahr =3.15576E7;
	
	/**
	 * Returns -1 for zero as well as for negatives; rho_von_beta and beta_von_t use it to carry
	 * the direction of a near-light speed.
	 */
	public int SIGN(double a) {
		return a > 0 ? 1 : -1;
	}
	
	// Definition von rho
	double rho_von_beta(DBeta b) {
		// Returns the proper velocity γβ. When eps is below EPS, the speed is stored as val=±1
		// with eps = 1−β, and 1−β² ≈ 2·eps. For example, eps=1.25e-9 gives 1/sqrt(2.5e-9) = 2e4,
		// avoiding the cancellation in 1 − val·val.
		return Math.abs(b.eps) < DBeta.EPS ? SIGN(b.val) / Math.sqrt(2.0 * b.eps) : b.val	/ Math.sqrt(1.0 - b.val * b.val);
	}
	
	// Definition von zeta
	double rap_von_beta(DBeta b) {
		// Rapidity, asinh(γβ); it is zero for the rest velocity DBeta(0, 1) that the zwilling_*
		// methods start from.
		return asinh(rho_von_beta(b));
	}
	
	// Zeit in der Rakete
	double ts_von_t(double alpha, DBeta u, double t) {
		double rap = rap_von_beta(u);
		// Rocket proper time after coordinate time t on the hyperbola that starts with velocity u;
		// a negative alpha accelerates toward smaller x.
		return sol / alpha * (asinh(alpha / sol * t + Math.sinh(rap)) - rap);
	}
	
	double t_von_ts(double alpha, DBeta u, double ts) {
		double rap = rap_von_beta(u);
		// Inverse of ts_von_t: the coordinate time elapsed while the rocket clock advances ts.
		// From rest this is c/alpha·sinh(alpha·ts/c).
		return sol / alpha * (Math.sinh(alpha / sol * ts + rap) - Math.sinh(rap));
	}
	
	DBeta beta_von_t(double alpha, DBeta u, double t) {
		// x is the new proper velocity γβ, which grows linearly with coordinate time under
		// constant proper acceleration.
		double x = alpha * t / sol + rho_von_beta(u);
	    // nahe der Lichtgeschwindigkeit wird beta ueber val/eps dargestellt
	    double dx = 1.0 / x;
	    DBeta result = new DBeta();
	    // Above |x| = 1e4, β is stored as val=±1 and eps = 1/(2x²). For x=2e4 this gives
	    // eps=1.25e-9, well below DBeta.EPS, so rho_von_beta reads it back as ±2e4. For x=0, dx is
	    // infinite and the exact branch is taken.
	    if (Math.abs(dx) < 1.0e-4) {
	    	result.val = SIGN(x) * 1.0;
	    	result.eps = (0.5 * dx) * dx;
	    } else {
	    	result.val = x / Math.sqrt(1.0 + x * x);
	    	result.eps = 1.0;
	    }
	    return result;
	}
	
	// Strecke, zurueckgelegt
	double x_von_t(double alpha, DBeta u, double x0, double t) {
		double rap = rap_von_beta(u);
		double pp = Math.sinh(rap) + alpha * t / sol;
		// Position from x0: c²/alpha times the change of γ. Here sqrt(1+pp²) is γ at time t, pp
		// being the proper velocity then, and cosh(rap) is the starting γ.
		return sol * sol / alpha * (Math.sqrt(1.0 + pp * pp) - Math.cosh(rap)) + x0;
	}
	
	// -----------------------------------------------------------------------------------------------
	// Ergebnis
	double zwilling_dist(double alpha, double Ts) {
		// gibt die Gesamtstrecke an.
		DBeta u = new DBeta(0, 1);
		// From rest, one phase of proper time Ts covers c²/alpha·(cosh(alpha·Ts/c)−1); doubling
		// this gives the distance after accelerating and braking, which zwilling_timeNeeded
		// inverts.
		return 2 * x_von_t(alpha, u, 0, t_von_ts(alpha, u, Ts));
	}

	
	/**
	 * Solves zwilling_dist(alpha, Ts) = deltaX for Ts, so the result is the rocket time of one
	 * phase. acosh throws when alpha·deltaX is negative.
	 */
	double zwilling_timeNeeded(double alpha, double deltaX) {
		// gibt die Zeit an, wenn man nur die Strecke DeltaX in die eine richtung fliegt.
		return sol / alpha * acosh(0.5 * alpha / (sol * sol) * deltaX + 1);
	}
	
	
	DBeta zwilling_maxSpeed_beta(double alpha, double Ts) {
		// max beta
		DBeta u = new DBeta(0, 1);
		// Peak velocity of the journey, reached at the end of the first acceleration phase.
		return beta_von_t(alpha, u, t_von_ts(alpha, u, Ts));
	}

	double zwilling_maxSpeed_gamma(double alpha, double Ts) {
		// max gamma
		DBeta u = new DBeta(0, 1);
		DBeta beta = beta_von_t(alpha, u, t_von_ts(alpha, u, Ts));
		// Uses the same 1/sqrt(2·eps) approximation as rho_von_beta when beta_von_t has switched
		// to the val/eps form.
		return beta.eps < DBeta.EPS ? 1 / Math.sqrt(2 * beta.eps) : 1 / Math.sqrt(1 - beta.val * beta.val);
	}

	// -----------------------------------------------------------------------------------------------
	// t am ende der reise

	double zwilling_tges(double alpha, double Ts) {
		DBeta u = new DBeta(0, 1);
		// The four phases are mirror images, so each lasts the same coordinate time as the first.
		return 4 * t_von_ts(alpha, u, Ts);
	}

	// Berechnung des Ortes der Rakete auf ihrer Reise.
	// alpha: Eigenbeschleunigung
	// TsMax: Dauer eines Reiseabschnitts ( Sekunden, Rakete )
	// ts: Zeit in Sekunden (Rakete)

	double zwilling_ort(double alpha, double TsMax, double ts) {
		double n1, tts;
	    double t2;
	    double x2;
		DBeta u = new DBeta(0, 1);
		// Rocket times at or before zero, and beyond 4·TsMax, give 0, the home position.
		if (ts <= 0) {
			n1 = 0;
		} else if (ts > 0 && ts <= TsMax) { // alpha, Ts, t, x (0, 0)
			n1 = x_von_t(alpha, u, 0, t_von_ts(alpha, u, ts));
		} else if (ts > TsMax && ts <= 2 * TsMax) { // alpha, Ts, t, Bp, Xp (Ts..2*Ts)
			tts = ts - TsMax;
			t2 = t_von_ts(alpha, u, TsMax);
			x2 = x_von_t(alpha, u, 0, t2);
			// Phase 2 brakes with -alpha, starting with the peak velocity at the phase-1 endpoint
			// x2.
			n1 = x_von_t(-alpha, beta_von_t(alpha, u, t2), x2, t_von_ts(-alpha, beta_von_t(alpha, u, t2), tts));
		} else if (ts > 2 * TsMax && ts <= 3 * TsMax) { // - alpha, Ts, t, Bp, Xp (2*Ts..3*Ts)
			tts = ts - 2 * TsMax;
			t2 = t_von_ts(alpha, u, TsMax);
			// Phase 3 starts at rest at the turning point, twice the phase-1 distance, and
			// accelerates toward home with -alpha.
			x2 = 2 * x_von_t(alpha, u, 0, t2);
			n1 = x_von_t(-alpha, u, x2, t_von_ts(-alpha, u, tts));
		} else if (ts > 3 * TsMax && ts <= 4 * TsMax) { // alpha, Ts, t, Bp, Xp (3*Ts..4*Ts)
			tts = ts - 3 * TsMax;
			t2 = t_von_ts(alpha, u, TsMax);
			// Phase 4 starts at x2 with the negated peak velocity and brakes with +alpha. In the
			// near-light form, SIGN carries that negative direction through rho_von_beta.
			n1 = x_von_t(alpha, beta_von_t(-alpha, u, t2), x_von_t(alpha, u, 0, t2), t_von_ts(alpha, beta_von_t(-alpha, u, t2), tts));
		} else {
			n1 = 0;
		}
		return n1;
	}

	// --------------------------------------------------------
	// t auf der erde
	double zwilling_zeit(double alpha, double TsMax, double ts) {
		double n1, tts;
	    double t2;
		DBeta u = new DBeta(0, 1);
		// Negative rocket times pass through unchanged, while ts == 0 reaches the last branch and
		// yields 0. Each later phase adds t2 for every completed phase, since all phases last t2.
		if (ts < 0) {
			n1 = ts;
		} else if (ts > 0 && ts <= TsMax) { // alpha, Ts, t, x (0, 0)
			n1 = t_von_ts(alpha, u, ts);
		} else if (ts > TsMax && ts <= 2 * TsMax) { // alpha, Ts, t, Bp, Xp (Ts..2*Ts)
			tts = ts - TsMax;
			t2 = t_von_ts(alpha, u, TsMax);
			n1 = t_von_ts(-alpha, beta_von_t(alpha, u, t2), tts) + t2;
		} else if (ts > 2 * TsMax && ts <= 3 * TsMax) { // - alpha, Ts, t, Bp, Xp (2*Ts..3*Ts)
			tts = ts - 2 * TsMax;
			t2 = t_von_ts(alpha, u, TsMax);
			n1 = t_von_ts(-alpha, u, tts) + 2 * t2;
		} else if (ts > 3 * TsMax && ts <= 4 * TsMax) { // alpha, Ts, t, Bp, Xp (3*Ts..4*Ts)
			tts = ts - 3 * TsMax;
			t2 = t_von_ts(alpha, u, TsMax);
			n1 = t_von_ts(alpha, beta_von_t(-alpha, u, t2), tts) + 3 * t2;
		} else {
			n1 = 0;
		}
		return n1;
	}
	// t gesehen

	double zwilling_ts_gesehen(double alpha, double TsMax, double t0) {
		// Rückrechnen
		double n1, T, omega, x2, sr, t_tilde;
		DBeta u = new DBeta(0, 1);
		/* 	
		t-Bereiche (Erde)
		  |     1    | |       2         | |      3       | |      4       |
		  0		|         |				|				|				|
		  		|
		  	   T_Bereich            T_Bereich2                      t_max
		*/
		double t_max = 4 * sol / alpha * Math.sinh(alpha / sol * TsMax);
		// Earth receives the light emitted at the end of phase 1 at t + x/c =
		// c/alpha·(e^(alpha·TsMax/c) − 1).
		double t_Bereich = sol / alpha * (Math.exp(alpha / sol * TsMax) - 1);
		// Reception time of the light from the end of phase 3, when the rocket is back at x2: 3T
		// plus x2/c.
		double t_Bereich2 = 3 * sol / alpha * Math.sinh(alpha / sol * TsMax) + sol / alpha * (Math.cosh(alpha / sol * TsMax) - 1);

		if ((t0 >= 0) & (t0 < t_Bereich)) {
			// In phase 1 the reception time is c/alpha·(e^(alpha·ts/c) − 1), which this logarithm
			// inverts.
			n1 = sol / alpha * Math.log(1 + alpha * t0 / sol);
		} else if ((t0 >= t_Bereich) & (t0 < t_Bereich2)) {
			T = t_von_ts(alpha, u, TsMax);
			// Phases 2 and 3 lie on one -alpha hyperbola, so one branch covers both. t0 is shifted
			// to that hyperbola's start, and t_tilde is the closed-form emission time, after that
			// start, of the light received at t0. sr is γ at the peak.
			t0 -= T;
			omega = rho_von_beta(beta_von_t(alpha, u, T));
			x2 = x_von_t(alpha, u, 0, T);
			sr = Math.sqrt(1 + omega * omega); // Berechnung eines Hilfsterms
			t_tilde = 0.5 / sol * (-2 * sol * sol * sr * x2 + 2 * Math.pow(sol, 3)
					* sr * t0 - x2 * x2 * alpha + 2 * x2 * alpha * t0 * sol - t0 * t0
					* alpha * sol * sol) / (omega * sol * sol + sol * sol * sr + x2 * alpha - t0 * alpha * sol);
			n1 = ts_von_t(-alpha, beta_von_t(alpha, u, T), t_tilde) + TsMax;
		} else if ((t0 >= t_Bereich2) & (t0 <= t_max)) {
			T = t_von_ts(alpha, u, TsMax);
			// Phase 4 is inverted the same way from its start at 3T, with the x2·alpha and
			// t0·alpha terms of opposite sign.
			t0 -= 3 * T;
			omega = rho_von_beta(beta_von_t(-alpha, u, T));
			x2 = x_von_t(alpha, u, 0, T);
			sr = Math.sqrt(1 + omega * omega); // Berechnung eines Hilfsterms
			t_tilde = 0.5 / sol * (-2 * sol * sol * sr * x2 + 2 * Math.pow(sol, 3)
					* sr * t0 + x2 * x2 * alpha - 2 * x2 * alpha * t0 * sol + t0 * t0
					* alpha * sol * sol) / (omega * sol * sol + sol * sol * sr - x2 * alpha + t0 * alpha * sol);
			n1 = ts_von_t(alpha, beta_von_t(-alpha, u, T), t_tilde) + 3 * TsMax;
		} else {
			n1 = 0;
		}
		return n1;
	}

	double zwilling_t_gesehen(double alpha, double TsMax, double ts0) {
		double n1, T, x0, x2, t0;
		DBeta u2;
		DBeta u = new DBeta(0, 1);
        // ts0: Eigenzeit Rakete, t0: Erdzeit
		if ((ts0 >= 0) & (ts0 < TsMax)) {
 	 	   // x,t vs ts, nicht invertierter Ts-Wert
			t0 = t_von_ts(alpha, u, ts0);
			x0 = x_von_t(alpha, u, 0, t0);
			// Earth clock reading the rocket sees: the light now reaching x0 left Earth x0/c
			// earlier.
			n1 = t0 - x0 / sol; // Erdzeit
		} else if ((ts0 >= TsMax) & (ts0 < 3 * TsMax)) { // Rückflug
			T = t_von_ts(alpha, u, TsMax);
			// Phases 2 and 3 share the -alpha hyperbola, so ts0 − TsMax runs up to 2·TsMax on it,
			// starting with the peak velocity u2 at x2.
			u2 = beta_von_t(alpha, u, T);
			x2 = x_von_t(alpha, u, 0, T);
			t0 = t_von_ts(-alpha, u2, ts0 - TsMax);
			x0 = x_von_t(-alpha, u2, x2, t0);
			n1 = t0 + T - x0 / sol;
		} else if ((ts0 >= 3 * TsMax & (ts0 <= 4 * TsMax))) { // zweiter Hinflug
			// Equals t_von_ts(alpha, u, TsMax) written out; the branch adds 3T for the three
			// completed phases.
			T = sol / alpha * Math.sinh(alpha / sol * TsMax);
			u2 = beta_von_t(-alpha, u, T);
			x2 = x_von_t(alpha, u, 0, T);
			t0 = t_von_ts( alpha, u2, ts0 - 3 * TsMax);
			x0 = x_von_t( alpha, u2, x2, t0);
			n1 = t0 + 3 * T - x0 / sol;
		} else {
			n1 = 0;
		}
		return n1;
	}
	
	// -----------------------------------------------------------------------------------------------
	// Momentangeschwindigkeit

	DBeta zwilling_momentanGeschw(double alpha, double TsMax, double ts0) {
		double ts;
		DBeta u0;
		DBeta bt = new DBeta();
		DBeta u = new DBeta(0, 1);
		// The three ranges are disjoint, so at most one assignment happens; outside [0, 4·TsMax]
		// the default DBeta, with velocity 0, is returned.
		if ((ts0 >= 0) & (ts0 < TsMax)) { // alpha,beta,t
			bt = beta_von_t(alpha, u, t_von_ts(alpha, u, ts0));
		}
		if ((ts0 >= TsMax) & (ts0 < 3 * TsMax)) { // alpha,beta,t (negativ)
			ts = ts0 - TsMax;
			u0 = beta_von_t(alpha, u, t_von_ts(alpha, u, TsMax));
			bt = beta_von_t(-alpha, u0, t_von_ts(-alpha, u0, ts));
		}
		if ((ts0 >= 3 * TsMax & (ts0 <= 4 * TsMax))) { // alpha,beta,t
			ts = ts0 - 3 * TsMax;
			u0 = beta_von_t(-alpha, u, t_von_ts(alpha, u, TsMax));
			bt = beta_von_t(alpha, u0, t_von_ts(alpha, u0, ts));
		}
		return bt;
	}

	// hilfsfunktionen
	public static double acosh(double x) {
		if (x < 1) {
			throw new RuntimeException("MiscMath.acosh: value =" + x + ". Function is not defined for values < 1!");
		}
		return Math.log(x + Math.sqrt(x * x - 1));
	}

	public static double asinh(double x) {
		// Negative arguments use asinh(−x) = −asinh(x), which avoids cancelling x against
		// sqrt(x²+1) for large |x|.
		if (x < 0) {
			return -Math.log(-x + Math.sqrt(x * x + 1));
		} else {
			return Math.log(x + Math.sqrt(x * x + 1));
		}
	}

	public double testfunc(double x) {
		return x * x;
	}

	public void test() {
		// Prints one journey with phases of dTs years at 9.8 m/s²; the rocket total 4·dTs is
		// already in years.
		System.out.println("Gesamtzeit (Erde)   = " + (zwilling_tges(grav, dTs * jahr)) / jahr + " Jahre");
		System.out.println("Gesamtzeit (Rakete) = " + 4 * dTs);
		System.out.println("Gesamtdist = " + (zwilling_dist(grav, dTs * jahr)) / lj + " Lichtjahre");
		System.out.println();
		System.out.println("Zwilling time needed "+ (zwilling_timeNeeded(grav, 25.304 * lj)) / jahr);
		System.out.println("Zwilling ts gesehen= "+ (zwilling_ts_gesehen(grav, 1 * jahr, 4.7 * jahr)) / jahr 	);
	}


	double zwilling_maxTime(double g) {
		return zwilling_timeNeeded(g, max_x);
	}


	/**
	 * t is a rocket phase time, as zwilling_dist takes it.
	 */
	double acc_forDistAndTime(double d, double t) {
		/* iterative Nährung zum Finden von accel , um  mit Ts 
		Stück weit weg zu reisen.
		*/
		double accmax, accmin, acc;
		// zwilling_dist grows with acc for a fixed t, so doubling from 1000 brackets the answer in
		// [accmin, acc]. If 1000 already reaches d, the bracket is [0, 1000].
		acc = 1000;
		accmin = 0;
		double x = zwilling_dist(acc, t);
		while (x < d) {
			accmin = acc;
			acc *= 2;
			x = zwilling_dist(acc, t);
		}
		accmax = acc;
		// Bisection stops once the bracket is narrower than a millionth of the latest midpoint.
		// That midpoint is returned, and its distance may lie slightly on either side of d.
		while ((accmax - accmin) > acc * 0.000001) {
			acc = accmin + 0.5 * (accmax - accmin);
			x = zwilling_dist(acc, t);
			if (x < d) {
				accmin = acc;
			} else {
				accmax = acc;	
			}
		}
		return acc;
	}

}
