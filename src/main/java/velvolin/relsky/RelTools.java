/*
 * Static helpers for a relativistic sky view: converting star angles between degrees and radians,
 * to and from an azimuthal-equidistant plane projection, and into and out of a viewing direction.
 * They also apply forward and backward aberration for a DBeta velocity and derive gamma squared,
 * redshift and apparent distance. Angle arrays are ordered [phi, theta], with theta a polar angle.
 * getRelDistance builds on getRelAngles and getGammaQuad, and getViewKoords needs a matrix from
 * getRotMat. Several methods overwrite the array they are given. Two quicksorts order a copy of a
 * Vector of Star2D.
 */
package velvolin.relsky;

import velvolin.geometry.P3D;
import velvolin.geometry.RotMat3D;
import velvolin.geometry.TransCoordinates;
import velvolin.geometry.V3D;
import velvolin.relsky.journey.DBeta;
import velvolin.relsky.objects.Star2D;

import java.util.Vector;

public class RelTools {

	public static double scaleAzEq = 114.59155902616465;

	public static double scaleXtoAlpha = 2;

	public static double[] toAzEqKoords(double[] someangles, double[] viewangles){
		return toAzEqKoords(someangles);
	}

	/*
	 * Umrechnen von Winkelkoordinaten in Koordinaten im Azimutal-Equidistanten
	 * Projektionssystem.
	 */
	public static double[] toAzEqKoords(double[] someangles){
		// Example: {0, PI/2} gives sin·cos = 1, so c = 0 and the raw point {0,0} becomes {PI/2,
		// PI/2}; the projection centre is thus moved to (PI/2, PI/2) and y is mirrored.
		double[] x = getAzEqKoords(someangles);
		x[0]+=(Math.PI/2);
		x[1]=Math.PI/2-x[1];
		return x;
	}

	private static double[] getAzEqKoords(double[] someangles){
		double[] x = new double[2];
		// c is the angular distance to the direction phi = 0, theta = PI/2, and k = c/sin c
		// stretches the point so its plane distance equals c: x0² + x1² = k²(1 − sin²θ·cos²φ) =
		// k²·sin²c = c².
		double c = Math.acos(Math.sin(someangles[1])*Math.cos(someangles[0]));
		// Guards the 0/0 that k would give at the centre.
		if(c==0){
			x = new double[]{0,0};
		}else{
			double k = c/(Math.sin(c));
			x[0] = k*Math.sin(someangles[1])*Math.sin(someangles[0]);
			x[1] = k*Math.cos(someangles[1]);
		}
		return x;
	}

	public static double[] fromAzEqKoords(double[] xy){
		// Undoes the shift and mirror of toAzEqKoords in place, so the caller's array is changed.
		xy[0] = xy[0]-Math.PI/2;
		xy[1] = Math.PI/2-xy[1];
		return getFromAzEqKoords(xy);
	}

	public static double[] getFromAzEqKoords(double[] xy) {

		double[] angles = new double[2];
		// The plane radius equals the angular distance c, as built by getAzEqKoords.
		double c = Math.sqrt(xy[0] * xy[0] + xy[1] * xy[1]);
		// At the centre, the clone of {0,0} turns into {0, PI/2}, the same point the forward case
		// maps to the centre.
		if (c == 0) {
			angles = xy.clone();
			angles[1] = Math.PI / 2 - angles[1];
		} else {
			angles[1] = Math.acos(xy[1] * Math.sin(c) / c);
			angles[0] = Math.atan(xy[0] * Math.sin(c) / (c * Math.cos(c)));
		}
		return angles;
	}

	public static RotMat3D getRotMat(double[] viewkoords) {
		// The rotation angle is acos(cos φ·sin θ) and its axis is (0, cos θ, −sin φ·sin θ), both
		// taken from the view direction.
		double angle = Math.acos(Math.cos(viewkoords[0]) *
								 Math.sin(viewkoords[1]));
		double sinviewphi;
		// For phi = PI, theta = PI/2 the axis would come out as a zero vector with angle PI;
		// forcing 1 keeps the axis at (0, 0, −1).
		if (Math.abs(viewkoords[0]- Math.PI) < 0.000001) {
			sinviewphi = 1;
		} else {
			sinviewphi = Math.sin(viewkoords[0]);
		}
		V3D drehv = new V3D(new double[]{0,Math.cos(viewkoords[1]),
		                    -sinviewphi*Math.sin(viewkoords[1])});
		RotMat3D rotmat = new RotMat3D(drehv, angle);
		return rotmat;
	}

	public static double[] getViewKoords(double[] somekoords, RotMat3D rotmat) {

	     double[] result = new double[2];

	     // P3D data is {radius, theta, phi}; a unit radius places the star on the unit sphere
	     // before it is rotated and turned back into [phi, theta].
	     P3D point = new P3D(new double[]{1, somekoords[1], somekoords[0]});
	     point = TransCoordinates.transSphCart(point);
	     V3D drehv = rotmat.mul(new V3D(point.getData()));
	     point = TransCoordinates.transCartSph(new P3D(drehv.getData()));
	     result[1] = point.getData()[1];
	     result[0] = point.getData()[2];

	     return result;
	}

	public static double[] getRealKoords(double[] seenkoords, double[] viewkoords) {

	     double[] result = new double[2];

	     // Uses the same angle as getRotMat but a negated axis, to map seen coordinates back to
	     // real ones.
	     double angle = Math.acos(Math.cos(viewkoords[0]) *
	                              Math.sin(viewkoords[1]));
	     double sinviewphi;
	     if (Math.abs(viewkoords[0]- Math.PI) < 0.000001) {
	    	 sinviewphi = 1;
	     } else {
	    	 sinviewphi = Math.sin(viewkoords[0]);
	      }
	     V3D drehv = new V3D(new double[]{0,-Math.cos(viewkoords[1]),
	                         sinviewphi*Math.sin(viewkoords[1])});
	     RotMat3D rotmat = new RotMat3D(drehv, angle);
	     P3D point = new P3D(new double[]{1, seenkoords[1], seenkoords[0]});
	     point = TransCoordinates.transSphCart(point);
	     drehv = rotmat.mul(new V3D(point.getData()));
	     point = TransCoordinates.transCartSph(new P3D(drehv.getData()));
	     result[1] = point.getData()[1];
	     result[0] = point.getData()[2];

	     return result;

	}

	public static double removeRoundErrors(double value){
		 // Clamps to [−1, 1] so Math.acos gets no argument pushed just past the limit by rounding,
		 // e.g. 1.0000000002 becomes 1.
		 if (value > 1.) {
			 value = 1.;
         } else  if (value < -1.) {
        	 value = -1.;
        }
		 return value;
	}

	/**
	 * Calculates gamma^2.
	 */
	public static double getGammaQuad(DBeta db){

		if(db.isEqNull()){
			return 1;
		}
		// 2·eps − eps² equals 1 − β² when eps = 1 − β, avoiding subtraction of nearly equal
		// numbers as β nears 1; eps = 0.001 gives about 500.25.
		if(db.eps < DBeta.EPS){
			return 1/(2*db.eps-(db.eps*db.eps));
		}else{
			return 1/(1-db.getBeta()*db.getBeta());
		}
	}

	public static double[] getRelAngles(double[] seenAngles, DBeta db) {

		if(db.isEqNull()){
			return seenAngles;
		}
		int vorzeichenD = 1;
		boolean phidouble = false;
		// Mirrors theta and phi into theta ≥ 0 and phi ≤ PI, computes there, then restores both at
		// the end; the input array is overwritten and returned.
		if (seenAngles[1] < 0) {
			seenAngles[1] = -seenAngles[1];
			vorzeichenD = -1;
		}
		if (seenAngles[0] > Math.PI) {
			phidouble = true;
			seenAngles[0] = 2*Math.PI - seenAngles[0];
		}
		double temp = 0;
		double reltheta = 0;
		// phi [0; PI] und theta [0; PI/2]
		if (db.eps < DBeta.EPS) {
			 // Small-eps branch: sqrt(2·eps) stands in for 1/γ and β is taken as 1 in the
			 // denominator.
			 temp = Math.sqrt(2*db.eps)*Math.cos(seenAngles[1])/
			 (1+ Math.sin(seenAngles[1])*Math.cos(seenAngles[0]));
			 reltheta = Math.acos(temp);
			 temp = Math.sin(reltheta);
			 temp = 1/temp + db.eps*(Math.sin(seenAngles[1])*
			 Math.cos(seenAngles[0])-1)/(temp*(1+Math.sin(seenAngles[1])*
			 Math.cos(seenAngles[0])));
			 temp = removeRoundErrors(temp);
			 seenAngles[0] = Math.acos(temp);
		 }else{
			 // cos θ' = cos θ / (γ·(1 + β·sin θ·cos φ)); with β = 0 and γ = 1 it gives back θ, and
			 // the phi formula below gives back cos φ.
			 temp =Math.cos(seenAngles[1])/(Math.sqrt(getGammaQuad(db)) *
			 (1+db.getBeta()*Math.sin(seenAngles[1])*
			 Math.cos(seenAngles[0])));
			 temp = removeRoundErrors(temp);
			 reltheta = Math.acos(temp);
			 temp = (Math.sin(seenAngles[1])*Math.cos(seenAngles[0]) +
			 db.getBeta()) / (Math.sin(reltheta)*(1
			 +db.getBeta()*Math.sin(seenAngles[1])*
			 Math.cos(seenAngles[0]))) ;
			 temp = removeRoundErrors(temp);
			 seenAngles[0] = Math.acos(temp);
		}


		if (phidouble) {
			seenAngles[0] = 2*Math.PI - seenAngles[0];
		}
		seenAngles[1] = vorzeichenD*reltheta;

		return seenAngles;
	}

	public static double[] getRelAnglesBackward(double[] seenAngles, DBeta db) {

		if(db.isEqNull()){
			return seenAngles;
		}
		int vorzeichenD = 1;
		boolean phidouble = false;
		if (seenAngles[1] < 0) {
			seenAngles[1] = -seenAngles[1];
			vorzeichenD = -1;
		}
		if (seenAngles[0] > Math.PI) {
			phidouble = true;
			seenAngles[0] = 2*Math.PI - seenAngles[0];
		}
		double temp = 0;
		double reltheta = 0;
		//phi [0; PI] und theta [0; PI/2]
		if(db.eps < DBeta.EPS){
			 // Backward direction: the same formulas as getRelAngles with the sign of β reversed.
			 temp = Math.sqrt(2*db.eps)*Math.cos(seenAngles[1])/
			 (1- Math.sin(seenAngles[1])*Math.cos(seenAngles[0]));
			 reltheta = Math.acos(temp);
			 temp = Math.sin(reltheta);
			 temp = -1/temp + db.eps*(Math.sin(seenAngles[1])*
			 Math.cos(seenAngles[0])+1)/(temp*(1-Math.sin(seenAngles[1])*
			 Math.cos(seenAngles[0])));
			 temp = removeRoundErrors(temp);
			 seenAngles[0] = Math.acos(temp);
		}else{
			 temp =Math.cos(seenAngles[1])/(Math.sqrt(RelTools.getGammaQuad(db)) *
			 (1-db.getBeta()*Math.sin(seenAngles[1])*
					 Math.cos(seenAngles[0])));
			 temp = removeRoundErrors(temp);
			 reltheta = Math.acos(temp);
			 temp = (Math.sin(seenAngles[1])*Math.cos(seenAngles[0]) -
			 db.getBeta()) / (Math.sin(reltheta)*(1-db.getBeta()*
			 Math.sin(seenAngles[1]) * Math.cos(seenAngles[0]))) ;
			 temp = removeRoundErrors(temp);
			 seenAngles[0] = Math.acos(temp);
		}


		if(phidouble){
			seenAngles[0] = 2*Math.PI - seenAngles[0];
		}
		seenAngles[1] = vorzeichenD*reltheta;

		return seenAngles;
	}


	public static double[] getRadialKoords(double[] deg_koords) {

		// Degrees [longitude, latitude] become radians [phi, polar theta], e.g. latitude 30° gives
		// theta PI/3; the array is changed in place.
		deg_koords[0] = Math.toRadians(deg_koords[0]);
		deg_koords[1] = Math.toRadians(90-deg_koords[1]);
		return deg_koords;
	}

	public static double[] getDegreeKoords(double[] rad_koords) {
		rad_koords[0] = Math.toDegrees(rad_koords[0]);
		rad_koords[1] = 90-Math.toDegrees(rad_koords[1]);
		return rad_koords;
	}

	public static double shift(double oldvalue, double shift,
							   double unten, double oben){
		// Wraps oldvalue − shift into [unten, oben) and needs oben > unten, e.g. shift(350, −20,
		// 0, 360) gives 370, then 10.
		double step = oben -unten;
		double result = oldvalue - shift;
		while(result<unten){
			result+=step;
		}
		while(result>= oben){
			result-=step;
		}
		return result;
	}

	/**
	 * Berechnet die Relativdistanz aus Distanz
	 * und Koordinaten (wahre Koordinaten)
	 * @param distance	Distanz des Sterns
	 * @param seenAngles wahre Koordinaten des Sterns mit relativ Sichtbaren verglichen
	 * @return			Relativdistanz
	 */
	public static double getRelDistance(double distance, double[] seenAngles,
	                                    DBeta db){
		double reldistance = 0;
		// getRelAngles overwrites seenAngles, so the caller's array holds the relativistic angles
		// afterwards.
		seenAngles=getRelAngles(seenAngles, db);
		// Divides by sqrt(sin²θ'(γ²cos²φ' + sin²φ') + cos²θ'): θ' = PI/2 with φ' = 0 gives
		// distance/γ, while φ' = PI/2 leaves the distance unchanged.
		reldistance =distance/
		Math.sqrt(quad(Math.sin(seenAngles[1])) *
		          (getGammaQuad(db) *
		           quad(Math.cos(seenAngles[0])) +
		           quad(Math.sin(seenAngles[0]))) +
		          quad(Math.cos(seenAngles[1])));

		return reldistance;
	}

	/**
	 * Calculates z+1.
	 * @param phi_rad	phi in rad von -PI bis +PI
	 * @param theta_rad	theta in rad von 0 bis PI
	 */
	public static double get_zpluseins(DBeta db, double phi_rad,
	                                   double theta_rad) {
		double result;
		if (db.eps < DBeta.EPS) {
			// The small-eps branch again uses sqrt(2·eps) for sqrt(1 − β²) and 1 for β.
			result = Math.sqrt(2 * db.eps) /
			(1 + Math.sin(theta_rad) * Math.cos(phi_rad));
		} else {
			// Example: β = 0.6, θ = PI/2, φ = 0 gives 0.8/1.6 = 0.5, so get_z returns −0.5.
			result = Math.sqrt(1 - db.getBeta() * db.getBeta()) /
			(1 +  db.getBeta() *  Math.sin(theta_rad) *
			 Math.cos(phi_rad));
		}
		return result;
	}

	/**
	 * Calculates default relativistic redshift z.
	 */
	public static double get_z(DBeta db, double phi_rad, double theta_rad) {
		return  get_zpluseins(db,phi_rad,theta_rad) - 1;
	}

	public static double quad(double value){
		return value*value;
	}

	/**
	 * Verschieben der Einträge eines Arrays um shift Stellen.
	 * @param array	zu verschiebendes Array
	 * @param shift	Anzahl der zu verschiebenen Stellen
	 * @return	neues, verschobenes Array
	 */
	public static int[] shiftArray(int[] array, int shift){
		// Moves entries right by shift with wraparound and needs 0 ≤ shift ≤ length: {1,2,3} with
		// shift 1 gives {3,1,2}.
		int[] newarray = new int[array.length];
		for(int i = 0; i<array.length;i++){
			int index = i-shift;
			if(index<0) index+=array.length;
			newarray[i]=array[index];
		}
		return newarray;
	}


	/*
	 * QuickSort-Algorithmus fuer den Vector stars unter der
	 * Beruecksichtigung der Distanz der Sterne.
	 */
	public static Vector orderByDist (Vector stars) {
		// Vector.clone is shallow, so the caller's Vector keeps its order while both share the
		// same Star2D objects; an empty Vector gives r = −1 and is returned unchanged.
		Vector diststars = (Vector) stars.clone();                     //copy of Vector stars
		diststars = orderByRelDist(diststars, 0, stars.size()-1);
		return diststars;
	}

	/**
	 * Hoare partition with the first element as pivot, sorting ascending by relative distance in
	 * place.
	 */
	private static Vector orderByRelDist (Vector stars, int l, int r) {
		Star2D v;
		Star2D t;
		if (l<r) {
			v = (Star2D) stars.elementAt(l); 	//comparative value
			int i = l-1, j=r+1;

			while (true) {
				// Both scans stop at the pivot or at equal keys, so the indices stay inside [l,
				// r].
				while ( ( (Star2D)stars.elementAt(--j)).
				       getRelDistanceInParsec() >v.getRelDistanceInParsec()) ;
				while ( ( (Star2D)stars.elementAt(++i)).
				       getRelDistanceInParsec() <v.getRelDistanceInParsec()) ;
				if (i<j) {
					t= (Star2D)stars.elementAt(i);
					stars.setElementAt(stars.elementAt(j),i);
					stars.setElementAt(t,j);
				}
				else {
					break;
				}
			}
			// Hoare partition leaves j < r, so both recursive ranges are smaller than [l, r].
			int m=j;
			orderByRelDist(stars,l,m);
			orderByRelDist(stars,m+1,r);
		}
		return stars;
	}

	/*
	 * QuickSort-Algorithmus fuer den Vector stars unter der
	 * Beruecksichtigung der Temperatur der Sterne.
	 */
	public static Vector orderByRelTemp (Vector stars) {
		Vector tempstars = (Vector) stars.clone();                     //copy of Vector stars
		tempstars = orderByRelTemp(tempstars, 0, stars.size()-1);
		return tempstars;
	}

	/**
	 * Same quicksort as orderByRelDist, keyed on getRelTemperature.
	 */
	private static Vector orderByRelTemp (Vector stars, int l, int r) {
		Star2D v;
		Star2D t;
		if (l<r) {
			v = (Star2D) stars.elementAt(l); 	//comparative value
			int i = l-1, j=r+1;

			while (true) {
				while ( ( (Star2D)stars.elementAt(--j)).
				       getRelTemperature() >v.getRelTemperature()) ;
				while ( ( (Star2D)stars.elementAt(++i)).
				       getRelTemperature() <v.getRelTemperature()) ;
				if (i<j) {
					t= (Star2D)stars.elementAt(i);
					stars.setElementAt(stars.elementAt(j),i);
					stars.setElementAt(t,j);
				}
				else {
					break;
				}
			}
			int m=j;
			orderByRelTemp(stars,l,m);
			orderByRelTemp(stars,m+1,r);
		}
		return stars;
	}



	public static double[] rotate(double[] koords, double alpha) {

		double[] result = new double[2];
		// Counterclockwise rotation by alpha into a new array, e.g. (1, 0) with alpha PI/2 gives
		// about (0, 1).
		result[0] = Math.cos(alpha)*koords[0]-Math.sin(alpha)*koords[1];
		result[1] = Math.sin(alpha)*koords[0]+Math.cos(alpha)*koords[1];

		return result;
	}
}
