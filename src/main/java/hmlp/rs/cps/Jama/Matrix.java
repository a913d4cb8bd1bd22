package hmlp.rs.cps.Jama;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * The project's own dense matrix. A, m and n are public because subclasses and the engines read
 * and assign them directly, and matrices kept in the EDB grow in place (addToColumn, addToRow).
 * Vectors are 1 x k rows or m x 1 columns. det, inverse, random and the square root are handed on
 * to the gov.nist.math Jama package.
 */
public class Matrix implements Serializable {
	private static final long serialVersionUID = 4217397395016911352L;

	public double[][] A;

	public int m, n;

	public Matrix() {
	}

	/** An m x 1 column of zeros. */
	public Matrix(int m) {
		this(m, 1);
	}

	public Matrix(int m, int n) {
		setMatrix(new double[m][n]);
		this.m = m;
		this.n = n;
	}

	public Matrix(int m, int n, double s) {
		this(m, n);
		setAll(s);
	}

	public Matrix(double[][] a) {
		setMatrix(a);
	}

	/** A deep copy. */
	public Matrix(Matrix s) {
		if (s.A != null)
			setMatrix(s.getArrayCopy());
	}

	/** The shape of s, every cell v. */
	public Matrix(Matrix shape, double v) {
		this(shape.m, shape.n, v);
	}

	/** The column col repeated k times side by side. */
	public Matrix(int k, Matrix col) {
		this(col.m, k);
		for (int i = 0; i < m; i++)
			for (int j = 0; j < k; j++)
				A[i][j] = col.get(i);
	}

	/** A column whose row idx[k] holds vals[k]; the other rows are 0. */
	public Matrix(Matrix idx, Matrix vals) {
		this(0, 1);
		addToColumn(idx, 0, vals);
	}

	public Matrix copy() {
		return new Matrix(this);
	}

	public double get() {
		return A[0][0];
	}

	/** Element k in column-major order, so k is the row of a column vector. */
	public double get(int k) {
		return A[k % m][k / m];
	}

	public double get(int i, int j) {
		return A[i][j];
	}

	public void set(int i, int j, double s) {
		A[i][j] = s;
	}

	public void setAll(double s) {
		if (A == null)
			return;
		for (double[] row : A)
			java.util.Arrays.fill(row, s);
	}

	public int getRowDimension() {
		return m;
	}

	public int getColumnDimension() {
		return n;
	}

	/** The backing array itself. */
	public double[][] getMatrix() {
		return A;
	}

	public void setMatrix(double[][] a) {
		A = a;
		m = a.length;
		n = m == 0 ? 0 : a[0].length;
	}

	public double[][] getArrayCopy() {
		double[][] c = new double[m][];
		for (int i = 0; i < m; i++)
			c[i] = A[i].clone();
		return c;
	}

	public double[] getColumnPackedCopy() {
		double[] c = new double[m * n];
		for (int k = 0; k < m * n; k++)
			c[k] = get(k);
		return c;
	}

	/** Rows i0..i1 and columns j0..j1, both inclusive. */
	public Matrix getMatrix(int i0, int i1, int j0, int j1) {
		Matrix r = new Matrix(i1 - i0 + 1, j1 - j0 + 1);
		for (int i = i0; i <= i1; i++)
			for (int j = j0; j <= j1; j++)
				r.A[i - i0][j - j0] = A[i][j];
		return r;
	}

	/** A 1 x 1 matrix holding A[i][j]. */
	public Matrix getMatrix(int i, int j) {
		return new Matrix(1, 1, A[i][j]);
	}

	/** Rows rows[k] of column col, as a column. */
	public Matrix getMatrix(Matrix rows, int col) {
		Matrix r = new Matrix(rows.m * rows.n);
		for (int k = 0; k < r.m; k++)
			r.A[k][0] = A[(int) rows.get(k)][col];
		return r;
	}

	public Matrix getMatrix(Matrix rows, Matrix cols) {
		Matrix r = new Matrix(rows.m * rows.n, cols.m * cols.n);
		for (int i = 0; i < r.m; i++)
			for (int j = 0; j < r.n; j++)
				r.A[i][j] = A[(int) rows.get(i)][(int) cols.get(j)];
		return r;
	}

	/** Column j (all rows of it) as an m x 1 matrix. */
	public Matrix getMatrixByRow(int j) {
		return getMatrix(0, m - 1, j, j);
	}

	/** Row i as a 1 x n matrix. */
	public Matrix getMatrixByColumn(int i) {
		return getMatrix(i, i, 0, n - 1);
	}

	/** Grows the backing array in place to at least rows x cols, keeping its cells. */
	private void ensure(int rows, int cols) {
		if (A != null && rows <= m && cols <= n)
			return;
		rows = Math.max(rows, m);
		cols = Math.max(cols, n);
		double[][] a = new double[rows][cols];
		for (int i = 0; i < m; i++)
			System.arraycopy(A[i], 0, a[i], 0, n);
		A = a;
		m = rows;
		n = cols;
	}

	/** Writes the columns of s into columns c, c+1, ..., growing this matrix when needed. */
	public void addToColumn(int c, Matrix s) {
		ensure(s.m, c + s.n);
		for (int i = 0; i < s.m; i++)
			for (int j = 0; j < s.n; j++)
				A[i][c + j] = s.A[i][j];
	}

	public void addToColumn(int c, double v) {
		ensure(1, c + 1);
		A[0][c] = v;
	}

	/** Column c, rows idx[k], gets v[k]. */
	public void addToColumn(Matrix idx, int c, Matrix v) {
		for (int k = 0; k < idx.m * idx.n; k++) {
			int r = (int) idx.get(k);
			ensure(r + 1, c + 1);
			A[r][c] = v.get(k);
		}
	}

	public void addToColumnFromFirstColumnOfSource(int c, Matrix s) {
		addToColumn(c, s.getMatrixByRow(0));
	}

	public void addToRow(int r, double v) {
		ensure(r + 1, 1);
		A[r][0] = v;
	}

	/** Writes the rows of s into rows r, r+1, ..., growing this matrix when needed. */
	public void addToRow(int r, Matrix s) {
		ensure(r + s.m, s.n);
		for (int i = 0; i < s.m; i++)
			System.arraycopy(s.A[i], 0, A[r + i], 0, s.n);
	}

	/** Row idx[k] gets row k of s. */
	public void addToRow(Matrix idx, Matrix s) {
		for (int k = 0; k < idx.m * idx.n; k++)
			addToRow((int) idx.get(k), s.getMatrixByColumn(k));
	}

	public Matrix transpose() {
		Matrix r = new Matrix(n, m);
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				r.A[j][i] = A[i][j];
		return r;
	}

	public Matrix times(Matrix b) {
		Matrix r = new Matrix(m, b.n);
		for (int i = 0; i < m; i++)
			for (int j = 0; j < b.n; j++) {
				double s = 0;
				for (int k = 0; k < n; k++)
					s += A[i][k] * b.A[k][j];
				r.A[i][j] = s;
			}
		return r;
	}

	public Matrix times(double s) {
		return copy().timesEquals(s);
	}

	public Matrix timesEquals(double s) {
		for (double[] row : A)
			for (int j = 0; j < n; j++)
				row[j] *= s;
		return this;
	}

	/** Element-wise a op b, where a 1 x 1 operand counts as a scalar. */
	private Matrix elementWise(Matrix b, int op) {
		Matrix big = m * n == 1 ? b : this;
		Matrix r = new Matrix(big.m, big.n);
		for (int i = 0; i < r.m; i++)
			for (int j = 0; j < r.n; j++) {
				double x = m * n == 1 ? A[0][0] : A[i][j];
				double y = b.m * b.n == 1 ? b.A[0][0] : b.A[i][j];
				r.A[i][j] = op == 0 ? x + y : op == 1 ? x - y : x * y;
			}
		return r;
	}

	public Matrix plus(Matrix b) {
		return elementWise(b, 0);
	}

	public Matrix minus(Matrix b) {
		return elementWise(b, 1);
	}

	public Matrix arrayTimes(Matrix b) {
		return elementWise(b, 2);
	}

	/** Element-wise s / A[i][j]. */
	public Matrix divideByMatrix(double s) {
		Matrix r = new Matrix(m, n);
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				r.A[i][j] = s / A[i][j];
		return r;
	}

	public double sum() {
		double s = 0;
		for (int k = 0; k < m * n; k++)
			s += get(k);
		return s;
	}

	/** Each entry divided by the sum; an all-zero matrix gives equal entries. */
	public Matrix normalize() {
		double s = sum();
		Matrix r = new Matrix(m, n);
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				r.A[i][j] = s == 0 ? 1.0 / (m * n) : A[i][j] / s;
		return r;
	}

	/** Adds the columns together: m x n gives m x 1. */
	public Matrix sumColumns() {
		Matrix r = new Matrix(m);
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				r.A[i][0] += A[i][j];
		return r;
	}

	/** A row or column vector as a diagonal matrix. */
	public Matrix converToDiag() {
		Matrix r = new Matrix(m * n, m * n);
		for (int k = 0; k < m * n; k++)
			r.A[k][k] = get(k);
		return r;
	}

	public Matrix diag() {
		Matrix r = new Matrix(Math.min(m, n));
		for (int k = 0; k < r.m; k++)
			r.A[k][0] = A[k][k];
		return r;
	}

	/** Keeps the rows and columns that hold a cell flagged true. */
	public Matrix reduceMatrix(boolean[][] keep) {
		int[] rows = new int[m], cols = new int[n];
		int nr = 0, nc = 0;
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				if (keep[i][j]) {
					if (nr == 0 || rows[nr - 1] != i)
						rows[nr++] = i;
					cols[j] = 1;
				}
		for (int j = 0; j < n; j++)
			if (cols[j] == 1)
				cols[nc++] = j;
		Matrix r = new Matrix(nr, nc);
		for (int i = 0; i < nr; i++)
			for (int j = 0; j < nc; j++)
				r.A[i][j] = A[rows[i]][cols[j]];
		return r;
	}

	/** The indices (column-major) of the cells that are not 0, as a column. */
	public Matrix find() {
		Matrix r = new Matrix(0, 1);
		for (int k = 0; k < m * n; k++)
			if (get(k) != 0)
				r.addToRow(r.m, k);
		return r;
	}

	/** The indices (column-major) of the cells equal to v, as a column. */
	public Matrix find_index(double v) {
		Matrix r = new Matrix(0, 1);
		for (int k = 0; k < m * n; k++)
			if (get(k) == v)
				r.addToRow(r.m, k);
		return r;
	}

	public boolean isempty() {
		return A == null || m == 0 || n == 0;
	}

	private Jama.Matrix jama() {
		return new Jama.Matrix(getArrayCopy());
	}

	public Matrix inverse() {
		return new Matrix(jama().inverse().getArray());
	}

	public double det() {
		return jama().det();
	}

	/**
	 * A square root S of a covariance, S * S' = this: the lower Cholesky factor, whose diagonal
	 * holds sqrt(max(0, d)). Jama's eig never returns on a NaN matrix; Cholesky passes NaN on.
	 */
	public Matrix sqr() {
		return new Matrix(jama().chol().getL().getArray());
	}

	public static Matrix random(int m, int n) {
		return new Matrix(Jama.Matrix.random(m, n).getArray());
	}

	public void print(int w, int d) {
		jama().print(w, d);
	}

	@Override
	public String toString() {
		if (A == null)
			return "[]";
		DecimalFormat f = new DecimalFormat("0.####");
		StringBuilder b = new StringBuilder();
		for (double[] row : A) {
			for (double x : row)
				b.append(f.format(x)).append(' ');
			b.append('\n');
		}
		return b.toString();
	}
}
